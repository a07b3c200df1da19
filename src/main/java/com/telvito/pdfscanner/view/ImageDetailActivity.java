/*
 * Shows a document's page images one per swipe, starting from a chosen page. The path list arrives
 * in the "data" extra and the start index in "pos"; ImagePagerAdapter builds one ImageView per
 * page the pager asks for, and Glide loads the file into it.
 */
package com.telvito.pdfscanner.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseAdActivity;

import com.bumptech.glide.Glide;

import com.telvito.pdfscanner.R;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseAdActivity {

    public ViewPager pager;
    public List<String> pagePaths = new ArrayList<>();
    public PagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    public boolean showAds() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pager = findViewById(R.id.image_pager);

        // The adapter is attached while the list is still empty, so the paths are added and
        // notifyDataSetChanged is called before setCurrentItem, which lets the pager know the page
        // count when it moves to pos.
        pagerAdapter = new ImagePagerAdapter();
        pager.setAdapter(pagerAdapter);

        Intent intent = getIntent();


        List<String> paths = (List<String>) intent.getSerializableExtra("data");
        pagePaths.addAll(paths);
        int pos = intent.getIntExtra("pos", 0);
        pagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(pos);
    }

    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches only
            // its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageDetailActivity.this);
            Glide.with(ImageDetailActivity.this).load(pagePaths.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are removed from the container; instantiateItem makes a fresh
            // view if they are needed again.
            container.removeView((View) object);
        }
    }
}
