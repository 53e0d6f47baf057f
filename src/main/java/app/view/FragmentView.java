package app.view;

/** A BaseFragment screen that uploads a file (StorageUploadConsumer kind 0). */
public interface FragmentView extends BaseView {
}
