/*
 * Shows MatchDay entries as a sectioned RecyclerView list. Each day is a section whose header
 * gives the date relative to today and whose rows are that day's matches. The library asks
 * getSectionCount and getItemCount for the shape, then calls onCreateViewHolder and one of the two
 * bind methods. Every bind reads days by index, so the caller's list is used directly.
 */
package com.zennozo.thail.calendar.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import com.zennozo.thail.calendar.DateUtils;
import com.zennozo.thail.calendar.R;
import com.zennozo.thail.calendar.model.Match;
import com.zennozo.thail.calendar.model.MatchDay;

import java.util.ArrayList;
import java.util.Date;

public class ScoreAdapter extends SectionedRecyclerViewAdapter<ScoreAdapter.ScoreViewHolder> {

    /**
     * One holder class serves both list_item_header and list_item_score. findViewById returns null
     * for an id the inflated layout lacks, so each bind method touches only its own fields.
     */
    public static class ScoreViewHolder extends RecyclerView.ViewHolder {
        LinearLayout scoreLayout;
        TextView title;
        TextView time;
        TextView clubA;
        TextView clubB;
        TextView scoreA;
        TextView scoreB;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            try {
                title = (TextView) itemView.findViewById(R.id.title);
            } catch (Exception e) {

            }


            try { //dirty hack for different layout with same holder
                scoreLayout = (LinearLayout) itemView.findViewById(R.id.llscore);
                clubA = (TextView) itemView.findViewById(R.id.cluba);
                clubB = (TextView) itemView.findViewById(R.id.clubb);
                scoreA = (TextView) itemView.findViewById(R.id.scorea);
                scoreB = (TextView) itemView.findViewById(R.id.scoreb);
                time = (TextView) itemView.findViewById(R.id.tvtime);

            } catch (Exception e) {
                
            }
        }
    }

    ArrayList<MatchDay> days;
    Context context;

    public ScoreAdapter(ArrayList<MatchDay> days, Context c) {
        this.days = days;
        this.context = c;

    }

    @Override
    public int getItemViewType(int dateNumber, int childNumber, int absolutePosition) {
        if (dateNumber == 1)
            return 0;
        return super.getItemViewType(dateNumber, childNumber, absolutePosition);
    }

    @Override
    public void onBindHeaderViewHolder(ScoreViewHolder holder, int groupPosition) {
        try {
            // Formatting now and parsing it back with the same DateUtils.dateFormat gives today at
            // that format's precision, which matches how the day's date is parsed.
            Date now = new Date();
            String strNow = DateUtils.dateFormat.format(now);
            Date date = DateUtils.dateFormat.parse(strNow);
            long startTime = date.getTime();

            Date comparedDate = DateUtils.dateFormat.parse(days.get(groupPosition).getDate());
            long endTime = comparedDate.getTime();
            long diffTime = endTime - startTime;
            // Long division truncates toward zero. A day three days ahead gives 259,200,000 /
            // 86,400,000 = 3, and one two days back gives -2.
            long diffDays = (long) Math.ceil(diffTime / (1000 * 60 * 60 * 24));

            // For 0 and 1, the today or tomorrow label goes before the date. For -1, a yesterday
            // note follows it. Below -1 the negated count is shown with pastday, and above 1 the
            // count with nextday.
            if (diffDays == 0) {
                holder.title.setText(context.getResources().getString(R.string.today) + " " + days.get(groupPosition).getDate());
            } else if (diffDays == 1) {
                holder.title.setText(context.getResources().getString(R.string.tomorrow) + " " + days.get(groupPosition).getDate());
            } else if (diffDays == -1) {
                holder.title.setText(days.get(groupPosition).getDate() + " (" + context.getResources().getString(R.string.yesterday) + ")");
            } else if (diffDays < -1) {
                holder.title.setText(days.get(groupPosition).getDate() + " (" + (diffDays * -1) + " " + context.getResources().getString(R.string.pastday) + ")");
            } else {
                holder.title.setText(days.get(groupPosition).getDate() + " (" + diffDays + " " + context.getResources().getString(R.string.nextday) + ")");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder holder, int groupNumber, int childNumber, int absolutePosition) {

        Match match = days.get(groupNumber).getMatches().get(childNumber);
        holder.clubA.setText(match.getTeamA());
        holder.clubB.setText(match.getTeamB());
        holder.scoreA.setText(match.getScoreA());
        holder.scoreB.setText(match.getScoreB());
        holder.time.setText(match.getTime());

        // Both sides are reset first because a recycled holder keeps the bold from the match it
        // showed before.
        holder.scoreA.setTypeface(null, Typeface.NORMAL);
        holder.clubA.setTypeface(null, Typeface.NORMAL);
        holder.scoreB.setTypeface(null, Typeface.NORMAL);
        holder.clubB.setTypeface(null, Typeface.NORMAL);

        // Scores are compared by length first, so "10" ranks above "9"; equal scores leave both
        // sides normal.
        String scoreA = match.getScoreA();
        String scoreB = match.getScoreB();
        // For example, "3" against "12" gives a length difference of -1, so side B is bold. An
        // unplayed match shows "?" on both sides, giving 0.
        int compareTo = scoreA.length() != scoreB.length()
                ? scoreA.length() - scoreB.length()
                : scoreA.compareToIgnoreCase(scoreB);
        if (compareTo > 0) {
            holder.scoreA.setTypeface(null, Typeface.BOLD);
            holder.clubA.setTypeface(null, Typeface.BOLD);
        } else if (compareTo < 0) {
            holder.scoreB.setTypeface(null, Typeface.BOLD);
            holder.clubB.setTypeface(null, Typeface.BOLD);
        }

        // Shading restarts in each section because childNumber counts from 0 within its day.
        if (childNumber % 2 == 0) {
            holder.scoreLayout.setBackgroundColor(context.getResources().getColor(R.color.AntiqueWhite));
        } else {
            holder.scoreLayout.setBackgroundColor(context.getResources().getColor(R.color.White));
        }

    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View itemView;
        // VIEW_TYPE_HEADER marks a group header; every other type inflates a score row.
        if (viewType == VIEW_TYPE_HEADER) {
            // attachToRoot is false because RecyclerView adds the view itself. The container still
            // supplies the layout parameters.
            itemView = LayoutInflater.
                    from(container.getContext()).
                    inflate(R.layout.list_item_header, container, false);
        } else {
            // any other view type is a child
            itemView = LayoutInflater.
                    from(container.getContext()).
                    inflate(R.layout.list_item_score, container, false);

        }
        return new ScoreViewHolder(itemView);
    }


    @Override
    public int getSectionCount() {
        // There is one section per day, so an empty list gives no sections.
        return days.size();
    }


    @Override
    public int getItemCount(int groupPosition) {
        return days.get(groupPosition).getMatches().size();
    }
}
