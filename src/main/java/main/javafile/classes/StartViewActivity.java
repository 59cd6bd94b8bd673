package main.javafile.classes;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import b.b.c.h;

import c.e.a.a.i;

import selfie.editor.app.NextButtonListener;
import app.selfie.grid.AdManager;
import selfie.editor.app.utils.PagerScroller;
import app.selfie.grid.ThrottledClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Intro pager: one page per entry in star_title, with a "next" button.
 */
public class StartViewActivity extends h
{
    public StarPagerAdapter adapter;
    public ViewPager viewPager;
    public Button button;
    public String[] titles;
    public String[] descriptions;
    /**
     * All callbacks are empty; the listener is only registered.
     */
    public ViewPager.h pageChangeListener = new ViewPager.h() {
        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void b(int position)
        {
        }

        @Override
        public void c(int state)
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
        RelativeLayout adviewBanner=findViewById(R.id.adViewBanner);
        AdManager.loadBanner(getApplicationContext(),this.getApplicationContext().getResources().getString(R.string.admob_banner1),adviewBanner);
        titles = getResources().getStringArray(R.array.star_title);
        descriptions = getResources().getStringArray(R.array.star_description);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        button = (Button)findViewById(R.id.btn_next);
        adapter = new StarPagerAdapter();
        viewPager.setAdapter(adapter);
        // register the page change listener
        if (viewPager.S == null)
        {
            viewPager.S = new ArrayList<>();
        }
        viewPager.S.add(pageChangeListener);
        try
        {
            // replace the pager's scroller through reflection
            Field f = ViewPager.class.getDeclaredField("k");
            f.setAccessible(true);
            PagerScroller field = new PagerScroller(viewPager.getContext());
            f.set(viewPager, field);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        button.setOnClickListener(new NextButtonListener(this));
        i.i(this, R.color.cyan_800_overlay);
        i.j(this);
    }

    public class StarPagerAdapter extends b.w.a.a_2
    {
        public LayoutInflater inflater;

        @Override
        public int a()
        {
            // The page count follows star_title.
            return titles.length;
        }

        public StarPagerAdapter()
        {
        }
    }


    public void onResume()
    {
        super.onResume();
        // Zeroed on each resume, as in the editor.
        ThrottledClickListener.lastClickTime = 0;
    }
}
