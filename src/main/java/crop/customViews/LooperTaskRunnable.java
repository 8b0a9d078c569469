package crop.customViews;

/** Runs on the UI thread once the paint-and-crop screen's start-up task has run; it counts that run. */
class LooperTaskRunnable implements Runnable {
	final PaintAndCropActivity.LooperTask task;

	LooperTaskRunnable(PaintAndCropActivity.LooperTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.pendingCount++;
	}
}
