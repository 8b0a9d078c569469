package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

class ToolItemListener implements Runnable {
    final HorizontalListView1 listView;

    ToolItemListener(HorizontalListView1 view) {
        this.listView = view;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
