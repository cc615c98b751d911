/*
 * Feeds a grid with one square ImageView per asset name, each decoded from the assets folder given
 * at construction.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Grid adapter: one square image a name, decoded from the assets file folder/name.
 */
public class ThumbnailAdapter extends BaseAdapter {

    public Context context;
    public String[] names;
    public String folder;

    public ThumbnailAdapter(Context context, String[] names, String folder) {
        this.context = context;
        this.names = names;
        this.folder = folder;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the asset name itself, not the decoded image.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call builds a new view and decodes its asset again.
        ImageView imageView = new ImageView(context);
        // Three columns: a third of the screen width on each side.
        int side = context.getResources().getDisplayMetrics().widthPixels / 3;
        imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            // The asset path is folder, a slash, then the name: folder "faces" and name "1.png"
            // open "faces/1.png".
            InputStream open = context.getAssets().open(folder + "/" + names[position]);
            imageView.setImageBitmap(BitmapFactory.decodeStream(open));
            open.close();
        } catch (Exception e) {
            // A missing or unreadable asset is only logged, and the cell is still returned empty
            // at full size.
            e.printStackTrace();
        }
        return imageView;
    }
}
