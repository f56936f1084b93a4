/*
 * Feeds news and promotion entries to a list; each row shows an image loaded with Picasso plus a
 * title, description and creation date. Rows are inflated once and then reused through a
 * ViewHolder kept in the view's tag, so later calls to getView only rebind the four views. The
 * list is held by reference and can be replaced with setArrNews; every call reads whichever list
 * is current.
 */
package com.alsatix.kasmagline.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.NewsAndPromotion;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
    private ArrayList<NewsAndPromotion> arrNews;
    private LayoutInflater minflater;
    public Activity context;

    public NewsAdapter(Activity context, ArrayList<NewsAndPromotion> arrNews){
        this.context = context;
        this.arrNews = arrNews;
        minflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<NewsAndPromotion> getArrNews() {
        return arrNews;
    }

    /**
     * Swaps the backing list; rows on screen change only when the list view redraws, for example
     * after notifyDataSetChanged.
     */
    public void setArrNews(ArrayList<NewsAndPromotion> arrNews) {
        this.arrNews = arrNews;
    }

    @Override
    public int getCount() {
        return arrNews.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself as a boxed Integer, not the entry, so callers that need the
        // data go through getArrNews().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a new row only when none is offered for reuse, caching its four child views in
        // the tag.
        if(convertView == null){
            convertView = minflater.inflate(R.layout.item_news,null);
            viewHolder = new ViewHolder();
            viewHolder.img_News = (ImageView)convertView.findViewById(R.id.img_News);
            viewHolder.lbl_title_news = (TextView)convertView.findViewById(R.id.lbl_title_news);
            viewHolder.lbl_description = (TextView)convertView.findViewById(R.id.lbl_description);
            viewHolder.lbl_date_time = (TextView)convertView.findViewById(R.id.lbl_date_time);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Binding data
        NewsAndPromotion newsAndPromotion = arrNews.get(position);
        // Picasso loads the image asynchronously; a new load into the same ImageView replaces any
        // earlier request for that view, so a reused row ends up showing this entry's image.
        Picasso.with(context).load(newsAndPromotion.getImage()).into(viewHolder.img_News);
        viewHolder.lbl_title_news.setText(newsAndPromotion.getTitle());
        viewHolder.lbl_description.setText(newsAndPromotion.getDescription());
        viewHolder.lbl_date_time.setText(newsAndPromotion.getDateCreated());

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches one row's child views.
     */
    private static class ViewHolder{
        private ImageView img_News;
        private TextView lbl_title_news;
        private TextView lbl_description;
        private TextView lbl_date_time;

    }
}
