/*
 * A Runnable that sets a study row's binding.actionButton enabled again, for running after the
 * delay that follows a tap. holder and code are kept as public fields.
 */
package app.download;

/** Enables a study row's open button again (StudyClickListener disables it for a moment after a tap). */
public final class ReenableTask implements Runnable {
    public final StudyAdapter.StudyItemHolder holder;
    public final int code;

    public ReenableTask(StudyAdapter.StudyItemHolder holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public void run() {
        holder.binding.actionButton.setEnabled(true);
    }
}
