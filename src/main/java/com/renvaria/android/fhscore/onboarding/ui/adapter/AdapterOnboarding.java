/*
 * Builds static slider pages for a plain ViewPager from parallel lists of resource ids, with one
 * image, title and description per position. instantiateItem inflates a page, fills it from the
 * three lists at the same index and adds it to the pager; destroyItem removes that view again.
 */
package com.renvaria.android.fhscore.onboarding.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;

import java.util.List;

public class AdapterOnboarding extends PagerAdapter {
    private Context context;
    private List<Integer> imageIds;
    private List<Integer> titleIds;
    private List<Integer> descriptionIds;

    public AdapterOnboarding(Context context, List<Integer> imageIds,List<Integer> titleIds, List<Integer> descriptionIds) {
        this.context = context;
        this.imageIds = imageIds;
        this.titleIds = titleIds;
        this.descriptionIds = descriptionIds;
    }

    @Override
    public int getCount() {
        // The page count comes from titleIds alone, so imageIds and descriptionIds need at least
        // as many entries, or get throws for the extra positions.
        return titleIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.slider_page, null);

        TextView title = (TextView) view.findViewById(R.id.firstTextview);
        TextView description = (TextView) view.findViewById(R.id.secondTextview);
        ImageView imageView = (ImageView) view.findViewById(R.id.boarding_screen);

        // These are int resource ids, so setText and setImageResource resolve them as string and
        // drawable resources.
        title.setText(titleIds.get(position));
        description.setText(descriptionIds.get(position));
        imageView.setImageResource(imageIds.get(position));

        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
