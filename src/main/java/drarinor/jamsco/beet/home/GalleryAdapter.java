/*
 * Binds a MediaStore images cursor to a RecyclerView in one of two modes. Mode 0 shows one row per
 * bucket with its image count and selected count. Mode 1 shows single images with a check icon.
 * The mode doubles as the view type and picks the cursor columns used for ids and titles.
 * Selection lives in static collections, selected URIs plus per-bucket selected counts keyed by
 * the bucket id as a string, so it is shared by every instance and outlives mode switches.
 */
package drarinor.jamsco.beet.home;

import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import drarinor.jamsco.beet.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Adapter showing either image buckets (mode 0) or the images of one bucket (mode 1).
 */
class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>
{

  /**
   * Implemented by GalleryFragment, which passes each event on to its hosting activity.
   */
  interface SelectionListener
  {
    void onSelectionCleared();
    void onSelectionCountChanged(int selectionCount);
    void onBucketClicked(long bucketId, String bucketName);
  }
  private Cursor cursor;
  /**
   * Filled by GalleryFragment on the first bucket load; a bucket that is missing reads as 0.
   */
  public final static HashMap<String, Integer> bucketImageCounts = new HashMap<>();
  /**
   * Changed by toggleSelection alongside selectedUris, and replaced wholesale by restoreSelection.
   */
  public final static HashMap<String, Integer> bucketSelectionCounts = new HashMap<>();
  public final static List<Uri> selectedUris = new LinkedList<>();
  private int mode = 0;
  private int pendingPosition;
  /**
   * No limit by default; it is checked only when an image is being added.
   */
  int maxSelection = Integer.MAX_VALUE;
  public SelectionListener selectionListener;
  private LinearLayoutManager layoutManager;

  GalleryAdapter()
  {
    // Stable ids come from getItemId: the image _ID in mode 1 and the BUCKET_ID in mode 0.
    setHasStableIds(true);
  }

  private int getSelectedCountForBucket(long bucketId)
  {
    // Keys are built by string concatenation, so bucket 42L looks up "42"; a missing key yields 0.
    return !bucketSelectionCounts.containsKey(bucketId + "") ? 0 : bucketSelectionCounts.get(bucketId + "").intValue();
  }

  private int getImageCountForBucket(long bucketId)
  {
    return !bucketImageCounts.containsKey(bucketId + "") ? 0 : bucketImageCounts.get(bucketId + "").intValue();
  }

  private long getBucketIdAt(int position)
  {
    // Each cursor helper moves the shared cursor first, so no caller can rely on its position
    // between calls.
    cursor.moveToPosition(position);
    return cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
  }

  private Uri getUriAt(int position)
  {
    cursor.moveToPosition(position);
    // Builds a file URI from the DATA path; selectedUris membership depends on these URIs being
    // equal for the same path.
    return Uri.fromFile(new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))));
  }

  // Rebinds only the visible rows with the "selection" payload.
  private void notifySelectionChanged()
  {
    if (selectionListener != null)
      selectionListener.onSelectionCountChanged(selectedUris.size());
    // With no layout manager set, every row is refreshed.
    int firstVisibleItem = 0;
    int visibleItemCount = getItemCount();
    if (layoutManager != null)
    {
      firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
      // For example, visible positions 4 to 11 give a count of 11 - 4 + 1 = 8.
      visibleItemCount = layoutManager.findLastVisibleItemPosition() - firstVisibleItem + 1;
    }
    notifyItemRangeChanged(firstVisibleItem, visibleItemCount, "selection");
  }

  private boolean isSelectedAt(int position)
  {
    // A linear scan of the linked list for every check.
    return selectedUris.contains(getUriAt(position));
  }

  @Override
  public int getItemCount()
  {
    // A null or closed cursor counts as an empty list.
    if ((cursor == null) || (cursor.isClosed()))
      return 0;
    return cursor.getCount();
  }

  @Override
  public long getItemId(int position)
  {
    if ((cursor == null) || (cursor.isClosed()))
      return super.getItemId(position);
    cursor.moveToPosition(position);
    return 1 == mode ? cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)) : cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
  }

  public void setCursor(int mode, Cursor cursor)
  {
    // A mode change alone triggers no refresh; rows are rebound only when a different cursor comes
    // in.
    if (mode != this.mode)
      this.mode = mode;
    if (cursor != this.cursor)
    {
      this.cursor = cursor;
      notifyDataSetChanged();
    }
  }

  public void setSelectionListener(SelectionListener listener)
  {
    selectionListener = listener;
  }

  @Override
  public void onBindViewHolder(GalleryAdapter.GalleryViewHolder holder, int position)
  {
    // In both modes the row's DATA path is the thumbnail, so a bucket row shows the image of its
    // own cursor row.
    Uri uri = getUriAt(position);
    String cdTitle = holder.itemView.getContext().getString(R.string.cd_image_placeholder, uri.toString());
    holder.itemView.getContext().getString(R.string.album, uri.toString());
    // The transition name is built from the URI, so each thumbnail gets a name tied to its image.
    ViewCompat.setTransitionName(holder.thumbnail, cdTitle);
    Glide.with(holder.thumbnail.getContext()).load(uri).apply(new RequestOptions().centerCrop().placeholder(android.R.color.transparent)).into(holder.thumbnail);
    boolean isSelected = isSelectedAt(position);
    // The view type is always the current mode, so the cast below matches the holder made in
    // onCreateViewHolder.
    if (1 == getItemViewType(position))
    {
      GalleryAdapter.ImageViewHolder castHolder = (GalleryAdapter.ImageViewHolder) holder;
      castHolder.checkIcon.setImageResource(isSelected ? R.drawable.ic_check_circle_black_24dp : R.drawable.ic_check_24dp);
      holder.thumbnail.setContentDescription(getTitleAt(position));
    }
    else
    {
      GalleryAdapter.BucketViewHolder castHolder = (GalleryAdapter.BucketViewHolder) holder;
      castHolder.titleView.setText(getTitleAt(position));
      long bucketId = getBucketIdAt(position);
      castHolder.countView.setText("" + getImageCountForBucket(bucketId));
      int selectedCount = getSelectedCountForBucket(bucketId);
      // The overlay and badge appear only when the bucket has at least one selected image.
      if (selectedCount > 0)
      {
        castHolder.selectedCountView.setVisibility(View.VISIBLE);
        castHolder.overlay.setVisibility(View.VISIBLE);
        castHolder.selectedCountView.setText("" + selectedCount);
      }
      else
      {
        castHolder.overlay.setVisibility(View.GONE);
        castHolder.selectedCountView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onBindViewHolder(GalleryAdapter.GalleryViewHolder holder, int position, List<Object> payloads)
  {
    // With no payload, super runs the full two-argument bind.
    if (payloads.isEmpty())
      super.onBindViewHolder(holder, position, payloads);
    else
      for (Object payload : payloads)
      {
        boolean isSelected = isSelectedAt(position);
        // The "selection" payload only swaps the check icon, and only in image mode; bucket rows
        // ignore it.
        if (("selection".equals(payload)) && (1 == getItemViewType(position)))
        {
          ImageViewHolder castHolder = (ImageViewHolder) holder;
          castHolder.checkIcon.setImageResource(isSelected ? R.drawable.ic_check_circle_black_24dp : R.drawable.ic_check_24dp);
        }
      }
  }

  public void setLayoutManager(LinearLayoutManager layoutManager)
  {
    this.layoutManager = layoutManager;
  }

  public void restoreSelection(ArrayList<Uri> uris, HashMap<String, Integer> selectionCounts)
  {
    // Replaces both static collections without notifying; the caller has to refresh the list
    // afterwards.
    if (!selectedUris.isEmpty())
      selectedUris.clear();
    selectedUris.addAll(uris);
    if (!bucketSelectionCounts.isEmpty())
      bucketSelectionCounts.clear();
    bucketSelectionCounts.putAll(selectionCounts);
  }

  public void setSelectedUris(List<Uri> uris)
  {
    // List equality also compares order, so the same URIs in a new order still cause a rebind.
    if (!selectedUris.equals(uris))
    {
      selectedUris.clear();
      selectedUris.addAll(uris);
      notifySelectionChanged();
    }
  }

  @Override
  public int getItemViewType(int position)
  {
    // Every row has the same type at any one time: the current mode.
    return mode;
  }

  @Override
  public GalleryAdapter.GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    if (1 == viewType)
      return new GalleryAdapter.ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_item, parent, false));
    return new GalleryAdapter.BucketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bucket_item, parent, false));
  }

  public String getTitleAt(int position)
  {
    cursor.moveToPosition(position);
    // Mode 1 reads the file's display name; mode 0 reads the bucket's display name.
    return cursor.getString(cursor.getColumnIndex(1 == mode ? MediaStore.Images.Media.DISPLAY_NAME : MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
  }

  public boolean toggleSelection(int position)
  {
    Uri uri = getUriAt(position);
    long bucketId = getBucketIdAt(position);
    // When deselecting, the bucket count goes down by one, or is set to 0 if the bucket had no
    // entry.
    if (isSelectedAt(position))
    {
      if (bucketSelectionCounts.containsKey(bucketId + ""))
        bucketSelectionCounts.put(bucketId + "", bucketSelectionCounts.get(bucketId + "") - 1);
      else
        bucketSelectionCounts.put(bucketId + "", 0);
      selectedUris.remove(uri);
    }
    else
    {
      // With maxSelection 3 and 3 already selected, an add returns false and nothing changes.
      if (selectedUris.size() >= maxSelection)
        return false;
      if (bucketSelectionCounts.containsKey(bucketId + ""))
        bucketSelectionCounts.put(bucketId + "", bucketSelectionCounts.get(bucketId + "") + 1);
      else
        bucketSelectionCounts.put(bucketId + "", 1);
      selectedUris.add(uri);
    }
    // True means a select or deselect was applied; false only means an add was refused by the
    // limit.
    return true;
  }

  public List<Uri> getSelectedUris()
  {
    // A copy, so callers cannot change the shared static list.
    return new LinkedList<>(selectedUris);
  }

  public void setPendingPosition(int position)
  {
    pendingPosition = position;
  }

  public HashMap<String, Integer> getSelectionCounts()
  {
    // The live static map is returned; GalleryFragment.getSelectedCounts copies it.
    return bucketSelectionCounts;
  }

  abstract class GalleryViewHolder
    extends RecyclerView.ViewHolder
  {
    final ImageView thumbnail;

    private GalleryViewHolder(View itemView)
    {
      super(itemView);
      thumbnail = ((ImageView) itemView.findViewById(R.id.thumbnail));
    }
  }

  class ImageViewHolder
    extends GalleryViewHolder
    implements View.OnClickListener
  {
    ImageView checkIcon;
    RelativeLayout overlay;

    private ImageViewHolder(View itemView)
    {
      super(itemView);
      itemView.setOnClickListener(this);
      checkIcon = itemView.findViewById(R.id.checkmark);
      overlay = (RelativeLayout)itemView.findViewById(R.id.overlay);
      Resources.getSystem().getDisplayMetrics();
    }

    @Override
    public void onClick(View v)
    {
      int position = getAdapterPosition();
      // -1 means the holder is no longer bound to an adapter position.
      if (position == -1)
      {
        return;
      }
      // True for both a select and a deselect, so the row below is rebound in either case.
      boolean selected = toggleSelection(position);
      if (selected)
      {
        notifyItemChanged(position, "selection");
      }
      // The listener gets the new count after any applied toggle; onSelectionCleared is reached
      // only when an add was refused by the limit.
      if (selectionListener != null)
      {
        if (selected)
        {
          selectionListener.onSelectionCountChanged(selectedUris.size());
          return;
        }
        selectionListener.onSelectionCleared();
      }
    }
  }

  private class BucketViewHolder
    extends GalleryViewHolder
    implements View.OnClickListener
  {
    TextView titleView;
    TextView countView;
    TextView selectedCountView;
    LinearLayout container;
    RelativeLayout overlay;

    private BucketViewHolder(View itemView)
    {
      super(itemView);
      titleView = ((TextView)itemView.findViewById(R.id.title));
      countView = ((TextView)itemView.findViewById(R.id.count));
      selectedCountView = ((TextView)itemView.findViewById(R.id.selected_count));
      container = ((LinearLayout)itemView.findViewById(R.id.container));
      overlay = ((RelativeLayout)itemView.findViewById(R.id.overlay));
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
      int position = getAdapterPosition();
      if ((position != -1) && (selectionListener != null))
        selectionListener.onBucketClicked(getItemId(), getTitleAt(position));
    }
  }
}
