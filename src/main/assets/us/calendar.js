var MONTHS = ['January', 'February', 'March', 'April', 'May', 'June', 'July',
  'August', 'September', 'October', 'November', 'December'],
  DAYS = ['Sun', 'Mon', 'Tue', 'Wed', 'Thu', 'Fri', 'Sat'],
  now = new Date(), month = now.getMonth(), year = now.getFullYear(), startDay = 0, events = [];

function $(i) { return document.getElementById(i); }
function parseJson(s, d) { try { var v = JSON.parse(s); return v == null ? d : v; } catch (e) { return d; } }
function pad2(n) { return (n < 10 ? '0' : '') + n; }
function esc(s) {
  return String(s == null ? '' : s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/"/g, '&quot;');
}
function dayLabel(ds) { return +ds.substr(8, 2) + ' ' + MONTHS[ds.substr(5, 2) - 1] + ' ' + ds.substr(0, 4); }

// called by the app
function changePhoto(p) {
  $('pic').src = !p || p == 'default' ? 'default.png' : p;
}
function changeHeight(h) { if (+h > 0) $('pic').style.height = +h + 'px'; }
function setStartDay(n) { startDay = +n == 1 ? 1 : 0; draw(); }
function getEvent() {
  events = parseJson(locater.getEvent(), []);
  if (!(events instanceof Array)) events = [];
  draw();
}

function show() {
  locater.setSelMonth(month);
  var l = parseJson(locater.getLocation(month), {});
  changePhoto(l.imgpath);
  changeHeight(l.height);
  if (l.firstday != null) startDay = l.firstday == 1 ? 1 : 0;
}
function moveMonth(k) {
  month += k;
  if (month < 0) { month = 11; year--; } else if (month > 11) { month = 0; year++; }
  show();
  draw();
}

function draw() {
  var t = new Date(), td = t.getFullYear() + '-' + pad2(t.getMonth() + 1) + '-' + pad2(t.getDate()),
    pre = (new Date(year, month, 1).getDay() - startDay + 7) % 7, n = new Date(year, month + 1, 0).getDate(),
    h = '<tr>', i, j, d, ds, e, du, c;
  $('ttl').innerHTML = MONTHS[month] + ' ' + year;
  for (i = 0; i < 7; i++) h += '<th>' + DAYS[(i + startDay) % 7] + '</th>';
  h += '</tr><tr>';
  for (i = 0; i < pre; i++) h += '<td class="x"></td>';
  for (d = 1; d <= n; d++, i++) {
    if (i && i % 7 == 0) h += '</tr><tr>';
    ds = year + '-' + pad2(month + 1) + '-' + pad2(d);
    h += '<td data-d="' + ds + '" class="' + (ds == td ? 't' : '') + ((i + startDay) % 7 ? '' : ' su') +
      '"><b>' + d + '</b>';
    for (j = 0; j < events.length; j++) {
      e = events[j];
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
      e = events[a];
      return locater.setNote(dayLabel(t.parentNode.getAttribute('data-d')), e.duedate, e.id);
    }
    if ((a = t.getAttribute('data-d')) != null) return locater.setNote(dayLabel(a), a);
  }
};
$('pic').onclick = function () { locater.setFile(month); };
$('hb').onclick = function () { locater.setHeight(); };
$('pv').onclick = function () { moveMonth(-1); };
$('nx').onclick = function () { moveMonth(1); };

show();
getEvent(1);
