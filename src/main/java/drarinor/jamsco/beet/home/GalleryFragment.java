/*
 * Hosts the gallery grid: it owns a GalleryAdapter and a MediaLoader, puts the loader's cursors
 * into the adapter, and passes adapter selection events to the hosting activity. That activity
 * must implement GalleryListener and be a FragmentActivity. loadMode decides what is loaded when
 * the view is created: 0 loads buckets, and any other value loads the images of bucketId. The
 * instance is retained, so the adapter and its state outlive recreated views.
 */
package drarinor.jamsco.beet.home;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import drarinor.jamsco.beet.R;
import drarinor.jamsco.beet.util.GridSpacingDecoration;

import loader.MediaLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryFragment extends Fragment
  implements MediaLoader.Callbacks, GalleryAdapter.SelectionListener
{
  public final GalleryAdapter adapter = new GalleryAdapter();
  private final MediaLoader mediaLoader = new MediaLoader();
  private View emptyView;
  private GalleryListener listener;
  private boolean loading;
  public GridLayoutManager layoutManager;
  public long bucketId = 0;
  public int loadMode = 0;
  public boolean bucketsLoaded = false;
  public RecyclerView recyclerView;

  public GalleryFragment()
  {
    adapter.setSelectionListener(this);
    // Retaining the instance keeps adapter, bucketId and bucketsLoaded across configuration
    // changes.
    setRetainInstance(true);
    setHasOptionsMenu(true);
  }

  private int countImagesInBucket(String bucketId)
  {
    int count = 0;
    Cursor cursor = null;

    try
    {
      // Counts the rows of a bucket_id-filtered query; this is one extra query for every bucket
      // row.
      cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "bucket_id = \"" + bucketId + "\"", null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
      if (cursor.getCount() > 0)
      {
        count = cursor.getCount();
      }
      cursor.close();
    } catch (Exception localException)
    {
    }
    return count;
  }

  private void updateEmptyState()
  {
    // The list and the empty view are always shown in opposite states, based on the adapter's
    // count.
    recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    emptyView.setVisibility(adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    listener = null;
    // Detaching the loader stops it from calling back into this fragment once it has no activity.
    mediaLoader.detach();
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_gallery, container, false);

    emptyView = view.findViewById(android.R.id.empty);
    // Starts with one column; GridColumnsPreDrawListener sets the real span count after measuring.
    layoutManager = new GridLayoutManager(getContext(), 1);
    adapter.setLayoutManager(layoutManager);

    int dividerWidth = getResources().getDimensionPixelSize(R.dimen.divider_width);

    recyclerView = ((RecyclerView) view.findViewById(R.id.recyclerView));
    recyclerView.setLayoutManager(layoutManager);

    recyclerView.setAdapter(adapter);
    recyclerView.setClipToPadding(false);
    recyclerView.addItemDecoration(new GridSpacingDecoration(dividerWidth));
    recyclerView.setHasFixedSize(true);
    recyclerView.getViewTreeObserver().addOnPreDrawListener(new GridColumnsPreDrawListener(this, dividerWidth));

    // A recreated view may face a retained adapter that already holds a cursor, so the visibility
    // is synced at once.
    if (savedInstanceState != null)
      updateEmptyState();

    // stopLoading requests the bucket list and startLoading the images of bucketId.
    if(loadMode == 0)
      stopLoading();
    else
      startLoading();

    return view;
  }

  public boolean canSelect()
  {
    return true;
  }

  @Override
  public void onBucketClicked(long bucketId, String bucketTitle)
  {
    listener.onBucketClicked(bucketId, bucketTitle);
  }

  @Override
  public void onSelectionCleared()
  {
    listener.onSelectionCleared();
  }

  @Override
  public void onSelectionCountChanged(int count)
  {
    listener.onSelectionCountChanged(count);
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    // The listener is assigned before the FragmentActivity check, so it stays set even if that
    // second check throws.
    if (!(context instanceof GalleryListener))
    {
      throw new IllegalArgumentException(context.getClass().getSimpleName() + " must implement " + GalleryListener.class.getName());
    }
    listener = ((GalleryListener) context);
    if (!(context instanceof FragmentActivity))
    {
      throw new IllegalArgumentException(context.getClass().getSimpleName() + " must inherit from " + FragmentActivity.class.getName());
    }
    mediaLoader.attach((FragmentActivity) context, this);
  }

  @Override
  public void onCursorFirstLoad(Cursor cursor)
  {
    // bucketsLoaded makes the per-bucket counting run only once for each retained instance.
    if(!bucketsLoaded)
    {
      GalleryAdapter.bucketImageCounts.clear();
      // Walks from the last row back to the first; with 3 rows that is positions 2, 1, 0.
      if (cursor.moveToLast())
      {
        do
          GalleryAdapter.bucketImageCounts.put(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)) + "", countImagesInBucket(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)) + ""));
        while (cursor.moveToPrevious());
      }
      bucketsLoaded = true;
      // Puts the cursor back on its first row after the backward walk.
      cursor.moveToFirst();
    }
    listener.onCursorLoaded();
    // The first-load path always uses bucket mode 0, while onCursorUpdate switches to image mode
    // 1.
    adapter.setCursor(0, cursor);
    getActivity().invalidateOptionsMenu();
    updateEmptyState();
  }

  @Override
  public void onCursorUpdate(Cursor cursor)
  {
    adapter.setCursor(1, cursor);
    getActivity().invalidateOptionsMenu();
    updateEmptyState();
  }

  public void refreshSelection()
  {
    adapter.notifyDataSetChanged();
  }

  public void restoreSelection(ArrayList<Uri> selectedUris, HashMap<String, Integer> selectedCounts)
  {
    adapter.restoreSelection(selectedUris, selectedCounts);
  }

  public void setMaxSelection(int maxSelection)
  {
    adapter.maxSelection = maxSelection;
  }

  public void setSelectedUris(List<Uri> uris)
  {
    adapter.setSelectedUris(uris);
  }

  public void requestMediaPermissions(String[] mediaPermissions)
  {
    mediaLoader.requestMediaPermissions(mediaPermissions);
  }

  public void setPendingPosition(int position)
  {
    adapter.setPendingPosition(position);
  }

  public List<Uri> getSelectedUris()
  {
    // Copied so callers cannot reach the adapter's shared list.
    return new ArrayList<>(adapter.getSelectedUris());
  }

  public HashMap<String, Integer> getSelectedCounts()
  {
    return new HashMap<>(adapter.getSelectionCounts());
  }

  public void stopLoading()
  {
    mediaLoader.loadBuckets();
    loading = false;
  }

  public void startLoading()
  {
    mediaLoader.loadBucketImages(bucketId);
    loading = true;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);
    // The rebind shows selection changes made while the page was hidden.
    if (isVisibleToUser)
      refreshSelection();
  }

  public interface GalleryListener
  {
    void onBucketClicked(long bucketId, String bucketTitle);

    void onSelectionCleared();

    void onSelectionCountChanged(int count);

    void onCursorLoaded();
  }
}
