/*
 * Fills a grid with photos, decoding each EventPhoto's base64 string into a Bitmap every time a
 * cell is shown. getView reuses recycled cells through a holder kept in the view's tag, so the
 * image view is found only once per cell. The decode, however, runs on every call, including when
 * a cell scrolls back into view.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Tools.Utility;

import java.util.ArrayList;
import java.util.List;

public class GalleryGridViewAdapter extends ArrayAdapter<EventPhoto> {

    private Context context;
    private int layoutResourceId;
    private ArrayList<EventPhoto> data = new ArrayList<EventPhoto>();

    public GalleryGridViewAdapter(Context context, int layoutResourceId,
                                  List<EventPhoto> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException. The same reference also goes to ArrayAdapter, so both read the same
        // elements.
        this.data = (ArrayList<EventPhoto>) data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // The context must be an Activity, because it is cast to one here to get its layout
            // inflater.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) row.findViewById(R.id.image);
            // Stores the holder on the row so a recycled row skips findViewById in the else
            // branch.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        EventPhoto eventPhoto = data.get(position);
        // Decoded on each call with no cache, so the work grows with scrolling as well as with the
        // number of photos.
        Bitmap item = Utility.convertBase64ToBitmap(eventPhoto.getPhotoBase64());
        holder.image.setImageBitmap(item);

        return row;
    }

    static class ViewHolder {
        ImageView image;
    }
}
