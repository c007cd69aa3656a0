/*
 * Checks that ScoreAdapter, laid out in a real RecyclerView under Robolectric, puts a date header
 * above each day's matches and styles each match row from its scores. The helpers day and match
 * build their input relative to the current date, so the header labels depend on today. The
 * helpers text, style and shade read back the TextViews and row background of the laid-out child
 * at a given position.
 */
package com.zennozo.thail.calendar.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennozo.thail.calendar.DateUtils;
import com.zennozo.thail.calendar.R;
import com.zennozo.thail.calendar.model.Match;
import com.zennozo.thail.calendar.model.MatchDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ScoreAdapterTest {

	/**
	 * Formats the date fromToday days away from now as yyyy-MM-dd, so -1 gives yesterday's date
	 * and 3 the date three days ahead.
	 */
	static String day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, fromToday);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	static Match match(String a, String b, String scoreA, String scoreB) {
		Match m = new Match();
		m.setTeamA(a);
		m.setTeamB(b);
		// Without a score, the match instead gets a kick-off time today at 20:45, and scoreB is
		// ignored; the test reads this back as an unplayed row.
		if (scoreA != null) {
			m.setScoreA(scoreA);
			m.setScoreB(scoreB);
		} else {
			m.parseTimestamp(day(0) + " 20:45:00");
		}
		return m;
	}

	@Test
	public void groupsMatchDaysUnderRelativeHeaders() {
		ArrayList<MatchDay> days = new ArrayList<MatchDay>(Arrays.asList(
				new MatchDay(day(-1), new ArrayList<Match>(Arrays.asList(match("Ajax", "Benfica", "2", "1")))),
				new MatchDay(day(0), new ArrayList<Match>(Arrays.asList(match("Celtic", "Dundee", "0", "3"),
						match("Everton", "Fulham", null, null)))),
				new MatchDay(day(3), new ArrayList<Match>(Arrays.asList(match("Genoa", "Hellas", "1", "1"))))));
		RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
		list.setLayoutManager(new LinearLayoutManager(list.getContext()));
		list.setAdapter(new ScoreAdapter(days, list.getContext()));
		// The 4000-pixel height lets the layout manager lay out every row, so each position has a
		// child: three headers plus four matches make seven.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		assertEquals(7, list.getChildCount());

		// Children alternate header and matches per day: 0 is yesterday's header, 1 Ajax, 2
		// today's header, 3 Celtic, 4 Everton, 5 the header three days on and 6 Genoa.
		assertEquals(days.get(0).getDate() + " (yesterday)", text(list, 0, R.id.title));
		assertEquals("Today " + days.get(1).getDate(), text(list, 2, R.id.title));
		assertEquals(days.get(2).getDate() + " (3 next days)", text(list, 5, R.id.title));
		// Checks that DateUtils.dateFormat writes today exactly as day(0) does.
		assertEquals(DateUtils.dateFormat.format(new java.util.Date()), days.get(1).getDate());

		// The side with more goals is bold: Ajax won 2-1, so its club name is bold, and Celtic
		// lost 0-3, so the second score is bold.
		assertEquals(Typeface.BOLD, style(list, 1, R.id.cluba));
		assertEquals(Typeface.NORMAL, style(list, 1, R.id.clubb));
		assertEquals(Typeface.BOLD, style(list, 3, R.id.scoreb));
		assertEquals(Typeface.NORMAL, style(list, 3, R.id.scorea));
		// A match with no score shows ? on both sides and its kick-off time, while a scored match
		// shows FT.
		assertEquals("?", text(list, 4, R.id.scorea));
		assertEquals("?", text(list, 4, R.id.scoreb));
		assertEquals("20:45", text(list, 4, R.id.tvtime));
		assertEquals("FT", text(list, 3, R.id.tvtime));

		int antiqueWhite = list.getResources().getColor(R.color.AntiqueWhite);
		int white = list.getResources().getColor(R.color.White);
		// Scored rows get an AntiqueWhite background and the unplayed row gets White.
		assertEquals(antiqueWhite, shade(list, 1));
		assertEquals(antiqueWhite, shade(list, 3));
		assertEquals(white, shade(list, 4));
	}

	static String text(RecyclerView list, int position, int id) {
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}

	static int style(RecyclerView list, int position, int id) {
		Typeface face = ((TextView) list.getChildAt(position).findViewById(id)).getTypeface();
		// A TextView with no typeface set counts as NORMAL.
		return face == null ? Typeface.NORMAL : face.getStyle();
	}

	static int shade(RecyclerView list, int position) {
		// Expects the llscore background to be a plain ColorDrawable; any other drawable makes the
		// cast throw.
		return ((ColorDrawable) list.getChildAt(position).findViewById(R.id.llscore).getBackground()).getColor();
	}
}
