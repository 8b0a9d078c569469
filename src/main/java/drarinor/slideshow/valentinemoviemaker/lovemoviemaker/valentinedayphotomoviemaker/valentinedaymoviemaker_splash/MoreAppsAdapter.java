/*
 * Binds a list of MoreAppItem entries to RecyclerView rows. Each row is inflated from app_item and
 * its views are looked up once in AppViewHolder. Binding sets the name, loads the image with Glide
 * and attaches a click listener keyed by position. The list is held by reference, so changes to it
 * appear only after the adapter is notified or replaced.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder>{

    Context context;
    ArrayList<MoreAppItem> items;
    View currentView;
    private ProgressDialog progressDialog;
    private LayoutInflater inflater;

    public MoreAppsAdapter(FragmentActivity context, ArrayList<MoreAppItem> moreAppItemArrayList) {
        this.context = context;
        this.items = moreAppItemArrayList;
        inflater = LayoutInflater.from(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Signing..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id shifts if the list is reordered.
        return position;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getName());
        // Glide loads the image string asynchronously and shows the launcher icon until the image
        // arrives, so a slow or failed load still leaves a picture.
        com.bumptech.glide.Glide.with(context).load(items.get(position).getImage()).apply(new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.ic_launcher))
                .into(holder.imageView);
        // A fresh listener is attached on every bind because holders are recycled; it captures the
        // position at bind time.
        holder.frameView.setOnClickListener(new LinkClickListener(MoreAppsAdapter.this,position));
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row gets RecyclerView layout
        // params; currentView keeps only the last row inflated.
        currentView = inflater.inflate(R.layout.app_item, parent, false);
        return new AppViewHolder(currentView);
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        FrameLayout frameView;

        public AppViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            titleView.setSelected(true);
            imageView = (ImageView) itemView.findViewById(R.id.app_image);
            frameView = (FrameLayout) itemView.findViewById(R.id.card_frame);
        }
    }
}
