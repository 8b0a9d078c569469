/*
 * Toggles whether a thumbnail in the selection grid is picked. The item's selectionIndex chooses
 * the branch. If it is 0 or more, the item's path and URI are removed from AppState's parallel
 * selectedPaths and selectedUris lists, the index is reset to -1 and the count drops. Otherwise
 * the lists are searched by resolved path. A match is removed without touching the count. No match
 * appends the path and URI, gives the item the next value of the counter kept by
 * PreferenceManager, and raises the adapter's count.
 */
package app.videolist;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.PreferenceManager;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

    final SelectionAdapter adapter;
    final int position;
    final SelectionAdapter.SelectionViewHolder holder;


    SelectClickListener(SelectionAdapter adapter, int position, SelectionAdapter.SelectionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // -1 is what unpicking writes; values of 0 or more come from the counter when an item is
        // picked.
        if (AppState.groups.get(adapter.groupIndex).items.get(position).selectionIndex >= 0) {
            holder.checkIcon.setImageResource(2131165281);
            // Both lists lose an entry at the same index, so they must stay in step. The loop
            // bound shrinks by one after each removal.
            int selectedLength = AppState.selectedPaths.size();
            for (int i = 0; i < selectedLength; i++) {
                String selectedPath = AppState.selectedPaths.get(i);
                String currentPath = adapter.getPathFromUri(AppState.groups.get(adapter.groupIndex).items.get(position).uri);
                if (selectedPath.equals(currentPath)) {
                    AppState.selectedPaths.remove(i);
                    AppState.selectedUris.remove(i);
                    selectedLength--;
                }
            }
            AppState.groups.get(adapter.groupIndex).items.get(position).selectionIndex = -1;
            adapter.selectedCount--;

        } else {
            {

                // This branch runs for items whose index says unpicked. If their path is still in
                // the list anyway, the tap removes it instead of adding it.
                boolean isFound = false;
                int selectedLength = AppState.selectedPaths.size();
                for (int i = 0; i < selectedLength; i++) {
                    String selectedPath = AppState.selectedPaths.get(i);
                    String currentPath = adapter.getPathFromUri(AppState.groups.get(adapter.groupIndex).items.get(position).uri);
                    if (selectedPath.equals(currentPath)) {
                        isFound = true;
                        AppState.selectedPaths.remove(i);
                        AppState.selectedUris.remove(i);
                        holder.checkIcon.setImageResource(2131165281);
                        selectedLength--;
                    }
                }
                if (!isFound) {
                    AppState.selectedPaths.add(adapter.getPathFromUri(AppState.groups.get(adapter.groupIndex).items.get(position).uri));
                    AppState.selectedUris.add(AppState.groups.get(adapter.groupIndex).items.get(position).uri.toString());
                    holder.checkIcon.setImageResource(2131165507);
                    // If the stored counter is 5, this item gets selectionIndex 5 and the counter
                    // is saved as 6, so later picks get higher numbers.
                    int counter = PreferenceManager.getCounter();
                    AppState.groups.get(adapter.groupIndex).items.get(position).selectionIndex = counter;
                    PreferenceManager.setCounter(counter + 1);
                    adapter.selectedCount++;
                }
            }

        }

    }

}
