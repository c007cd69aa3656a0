var MN = ['January', 'February', 'March', 'April', 'May', 'June', 'July',
  'August', 'September', 'October', 'November', 'December'],
  DN = ['Sun', 'Mon', 'Tue', 'Wed', 'Thu', 'Fri', 'Sat'],
  now = new Date(), cm = now.getMonth(), cy = now.getFullYear(), sd = 0, evs = [];

function $(i) { return document.getElementById(i); }
function pj(s, d) { try { var v = JSON.parse(s); return v == null ? d : v; } catch (e) { return d; } }
function p2(n) { return (n < 10 ? '0' : '') + n; }
function esc(s) {
  return String(s == null ? '' : s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/"/g, '&quot;');
}
function lbl(ds) { return +ds.substr(8, 2) + ' ' + MN[ds.substr(5, 2) - 1] + ' ' + ds.substr(0, 4); }

// called by the app
function changePhoto(p) {
  $('pic').src = !p || p == 'default' ? 'default.png' : p;
}
function changeHeight(h) { if (+h > 0) $('pic').style.height = +h + 'px'; }
function setStartDay(n) { sd = +n == 1 ? 1 : 0; draw(); }
function getEvent() {
  evs = pj(locater.getEvent(), []);
  if (!(evs instanceof Array)) evs = [];
  draw();
}

function show() {
  locater.setSelMonth(cm);
  var l = pj(locater.getLocation(cm), {});
  changePhoto(l.imgpath);
  changeHeight(l.height);
  if (l.firstday != null) sd = l.firstday == 1 ? 1 : 0;
}
function mv(k) {
  cm += k;
  if (cm < 0) { cm = 11; cy--; } else if (cm > 11) { cm = 0; cy++; }
  show();
  draw();
}

function draw() {
  var t = new Date(), td = t.getFullYear() + '-' + p2(t.getMonth() + 1) + '-' + p2(t.getDate()),
    pre = (new Date(cy, cm, 1).getDay() - sd + 7) % 7, n = new Date(cy, cm + 1, 0).getDate(),
    h = '<tr>', i, j, d, ds, e, du, c;
  $('ttl').innerHTML = MN[cm] + ' ' + cy;
  for (i = 0; i < 7; i++) h += '<th>' + DN[(i + sd) % 7] + '</th>';
  h += '</tr><tr>';
  for (i = 0; i < pre; i++) h += '<td class="x"></td>';
  for (d = 1; d <= n; d++, i++) {
    if (i && i % 7 == 0) h += '</tr><tr>';
    ds = cy + '-' + p2(cm + 1) + '-' + p2(d);
    h += '<td data-d="' + ds + '" class="' + (ds == td ? 't' : '') + ((i + sd) % 7 ? '' : ' su') +
      '"><b>' + d + '</b>';
    for (j = 0; j < evs.length; j++) {
      e = evs[j];
      du = String(e.duedate || '').substr(0, 10);
      if (du == ds || (e.repeat_type == '1' && du.substr(4) == ds.substr(4))) {
        c = /^#[0-9a-f]{3,8}$/i.test(e.url_image) ? e.url_image : '#37474f';
        h += '<div class="ev" data-i="' + j + '" style="background:' + c + '">' + esc(e.title) + '</div>';
      }
    }
    h += '</td>';
  }
  for (; i % 7; i++) h += '<td class="x"></td>';
  $('cal').innerHTML = h + '</tr>';
}

$('cal').onclick = function (ev) {
  var t = ev.target || ev.srcElement, a, e;
  for (; t && t.id != 'cal'; t = t.parentNode) {
    if ((a = t.getAttribute('data-i')) != null) {
      e = evs[a];
      return locater.setNote(lbl(t.parentNode.getAttribute('data-d')), e.duedate, e.id);
    }
    if ((a = t.getAttribute('data-d')) != null) return locater.setNote(lbl(a), a);
  }
};
$('pic').onclick = function () { locater.setFile(cm); };
$('hb').onclick = function () { locater.setHeight(); };
$('pv').onclick = function () { mv(-1); };
$('nx').onclick = function () { mv(1); };

show();
getEvent(1);
