/*
 * Shows a swipeable set of intro pages whose titles and descriptions come from the string arrays
 * star_title and star_description, with a banner ad above them. The pager's scroller is replaced
 * through reflection with a PagerScroller. Moving past the pages is handled by NextButtonListener,
 * which gets this activity.
 */
package main.javafile.classes;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import c.e.a.a.i;

import selfie.editor.app.NextButtonListener;
import app.selfie.grid.AdManager;
import selfie.editor.app.utils.PagerScroller;
import app.selfie.grid.ThrottledClickListener;

import java.lang.reflect.Field;

public class StartViewActivity extends AppCompatActivity
{
    public StarPagerAdapter adapter;
    public ViewPager viewPager;
    public Button button;
    public String[] titles;
    public String[] descriptions;
    /**
     * All three callbacks are empty, so registering this listener has no effect on paging.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
    };
    public StartViewActivity()
    {
    }
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_startview);
        RelativeLayout adViewBanner=findViewById(R.id.adViewBanner);
        AdManager.loadBanner(getApplicationContext(),this.getApplicationContext().getResources().getString(R.string.admob_banner1),adViewBanner);
        titles = getResources().getStringArray(R.array.star_title);
        descriptions = getResources().getStringArray(R.array.star_description);
        viewPager = findViewById(R.id.view_pager);
        button = findViewById(R.id.btn_next);
        adapter = new StarPagerAdapter();
        viewPager.setAdapter(adapter);
        // register the page change listener
        viewPager.addOnPageChangeListener(pageChangeListener);
        // mScroller is a private field of ViewPager. If it cannot be found or set, the trace is
        // printed and the default scroller stays in place.
        try
        {
            // replace the pager's scroller through reflection
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            PagerScroller scroller = new PagerScroller(viewPager.getContext());
            f.set(viewPager, scroller);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        button.setOnClickListener(new NextButtonListener(this));
        i.i(this, R.color.cyan_800_overlay);
        i.j(this);
    }

    public class StarPagerAdapter extends PagerAdapter
    {
        public LayoutInflater inflater;

        @Override
        public int getCount()
        {
            // The page count follows titles alone, so descriptions needs at least as many entries,
            // or instantiateItem throws ArrayIndexOutOfBoundsException.
            return titles.length;
        }

        public StarPagerAdapter()
        {
            inflater = getLayoutInflater();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Each item's key is its own page view, as returned by instantiateItem, so an identity
            // comparison matches them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View page = inflater.inflate(R.layout.item_star_page, container, false);
            ((TextView) page.findViewById(R.id.page_title)).setText(titles[position]);
            ((TextView) page.findViewById(R.id.page_description)).setText(descriptions[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }
    }


    public void onResume()
    {
        super.onResume();
        // Resets the static click time shared by ThrottledClickListener instances.
        ThrottledClickListener.lastClickTime = 0;
    }
}
