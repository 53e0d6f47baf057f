/*
 * Routes clicks from several screens through one View.OnClickListener: live-player report dialogs,
 * study-material lists, download and file deletion, help links, course lists, test lists and
 * course sharing. Each constructor stores a fixed type code plus three untyped arguments. onClick
 * switches on that code and casts the arguments back to the types that constructor accepted, so
 * the order a constructor stores them in must match the case that reads them. The listener keeps
 * no other state and acts only on the stored references when the click arrives. Cases 0 to 2 and
 * 11 to 13 repeat one piece of logic for different host classes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.appx.core.activity.CourseActivity;
import com.appx.core.activity.ExoLiveActivity;
import com.appx.core.activity.LivePlayer1Activity;
import com.appx.core.activity.LivePlayer2Activity;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.model.SocialHelpModel;
import com.appx.core.model.SocialTypes;
import com.appx.core.model.StudyModel;
import com.appx.core.model.TestTitleModel;
import com.life.timecourses.R;

import java.util.Objects;

import app.download.CourseListAdapter;
import app.download.DeleteConfirmListener;
import app.download.DownloadAdapter;
import app.download.FileAdapter;
import app.download.ShareableCourseAdapter;
import app.download.SocialHelpAdapter;
import app.download.StudyListAdapter;
import app.download.StudyMaterialHandler;
import app.download.TestTitleAdapter;
import app.layout.binding.CardItemViews;
import app.layout.binding.CourseCardViews;
import app.layout.binding.LayoutBinding;
import app.testseries.TestSeriesTitleFragment;
import app.testseries.TestTitleFragment;
import app.testseries.TestTitleListFragment;
import app.view.ShareView;
import app.view.TestTitleView;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger;
import app.utils.AppUtils;

/**
 * Click listener shared by several screens; the {@link #type} field selects
 * which behaviour to run.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Set only by the constructors, to a value from 0 to 13. The default branch of onClick handles
     * 13, and no constructor sets any other value.
     */
    public final int type;
    /**
     * The meaning of these slots depends on type: with type 4, for example, arg1 is the
     * StudyModel, arg2 the LayoutBinding and arg3 the StudyListAdapter. If a constructor stored
     * them in a different order than its case reads them, the error would appear as a
     * ClassCastException only when the view is clicked.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    // ---- ExoLiveActivity report dialog -----------------------------------
    public ClickHandler(ExoLiveActivity activity, Boolean[] checks, Dialog dialog) {
        // The three report-dialog constructors differ only in the activity class. The Boolean
        // array is kept by reference, so a selection written into element 0 after construction is
        // what onClick sees.
        this.type = 0;
        this.arg1 = activity;
        this.arg2 = checks;
        this.arg3 = dialog;
    }

    // ---- LivePlayer1Activity report dialog -------------------------------
    public ClickHandler(LivePlayer1Activity activity, Boolean[] checks, Dialog dialog) {
        this.type = 1;
        this.arg1 = activity;
        this.arg2 = checks;
        this.arg3 = dialog;
    }

    // ---- LivePlayer2Activity report dialog -------------------------------
    public ClickHandler(LivePlayer2Activity activity, Boolean[] checks, Dialog dialog) {
        this.type = 2;
        this.arg1 = activity;
        this.arg2 = checks;
        this.arg3 = dialog;
    }

    // ---- StudyMaterialHandler --------------------------------------------
    public ClickHandler(StudyMaterialHandler handler, StudyModel model, StudyMaterialHandler.ViewHolder holder) {
        // The holder is kept so the click can reach its open button and disable it for a moment.
        this.type = 3;
        this.arg1 = handler;
        this.arg2 = model;
        this.arg3 = holder;
    }

    // ---- StudyListAdapter --------------------------------------
    public ClickHandler(StudyModel model, LayoutBinding binding, StudyListAdapter handler) {
        // The order here is model, binding, adapter, unlike the StudyMaterialHandler constructor,
        // and case 4 reads the slots in exactly this order.
        this.type = 4;
        this.arg1 = model;
        this.arg2 = binding;
        this.arg3 = handler;
    }

    // ---- DownloadAdapter delete dialog -----------------------------------
    public ClickHandler(DownloadAdapter adapter, DownloadAdapter.DownloadItem item, Context context) {
        // Cases 5 and 6 keep the Context to build the confirmation dialog, and pass the adapter
        // and item on to DeleteConfirmListener.
        this.type = 5;
        this.arg1 = adapter;
        this.arg2 = item;
        this.arg3 = context;
    }

    // ---- FileAdapter delete dialog ---------
    public ClickHandler(FileAdapter adapter, FileAdapter.FileItem item, Context context) {
        this.type = 6;
        this.arg1 = adapter;
        this.arg2 = item;
        this.arg3 = context;
    }

    // ---- SocialHelpAdapter social-help link ----------------------------------
    public ClickHandler(SocialHelpModel model, CardItemViews views, SocialHelpAdapter adapter) {
        // The views supply the card's Context, which starts the email, dialer or browser intent.
        this.type = 7;
        this.arg1 = model;
        this.arg2 = views;
        this.arg3 = adapter;
    }

    // ---- CourseListAdapter course open ---------------------
    public ClickHandler(Context context, CourseModel model, CourseListAdapter adapter) {
        // Case 8 tests the Context with instanceof to choose which activity opens the course. It
        // must therefore be that activity itself; a wrapped or application context makes the click
        // do nothing.
        this.type = 8;
        this.arg1 = context;
        this.arg2 = model;
        this.arg3 = adapter;
    }

    // ---- TestTitleAdapter test item ------------------------
    public ClickHandler(TestTitleAdapter adapter, TestTitleModel model, TestTitleAdapter.ViewHolder holder) {
        // The holder supplies the status view, whose activated state decides between the launch
        // path and the explanation toasts in case 9.
        this.type = 9;
        this.arg1 = adapter;
        this.arg2 = model;
        this.arg3 = holder;
    }

    // ---- ShareableCourseAdapter share image -------------------------
    public ClickHandler(CourseCardViews views, CourseModel model, ShareableCourseAdapter adapter) {
        // The views supply the card's resources and the course image drawable that case 10 turns
        // into the shared bitmap.
        this.type = 10;
        this.arg1 = views;
        this.arg2 = model;
        this.arg3 = adapter;
    }

    // ---- TestTitleFragment ---------------------------------------
    public ClickHandler(TestTitleModel testTitleModel, TestTitleFragment fragment, Dialog dialog) {
        // The constructors for types 11, 12 and 13 take the same arguments apart from the fragment
        // class, and that class alone fixes the type code and so the case that runs.
        this.type = 11;
        this.arg1 = testTitleModel;
        this.arg2 = fragment;
        this.arg3 = dialog;
    }

    // ---- TestTitleListFragment -------------------------------------------
    public ClickHandler(TestTitleModel testTitleModel, TestTitleListFragment fragment, Dialog dialog) {
        this.type = 12;
        this.arg1 = testTitleModel;
        this.arg2 = fragment;
        this.arg3 = dialog;
    }

    // ---- TestSeriesTitleFragment -------------------------------------------
    public ClickHandler(TestTitleModel testTitleModel, TestSeriesTitleFragment fragment, Dialog dialog) {
        this.type = 13;
        this.arg1 = testTitleModel;
        this.arg2 = fragment;
        this.arg3 = dialog;
    }

    @Override
    public void onClick(View v) {
        // Every case ends in break (case 9 can also break early), so exactly one branch runs per
        // click.
        switch (type) {
            case 0: {
                ExoLiveActivity activity = (ExoLiveActivity) arg1;
                Boolean[] isSelected = (Boolean[]) arg2;
                Dialog dialog = (Dialog) arg3;

                // Only element 0 is read. If it is true, an issue was chosen: a confirmation toast
                // is shown and the dialog closes. If it is false, a prompt is shown and the dialog
                // stays open so the user can choose. A null element throws NullPointerException on
                // unboxing.
                if (isSelected[0]) {
                    Toast.makeText(activity.context,
                            activity.context.getResources().getString(R.string.report_content_moderator),
                            Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(activity.context,
                            activity.context.getResources().getString(R.string.select_an_issue),
                            Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                LivePlayer1Activity activity = (LivePlayer1Activity) arg1;
                Boolean[] isSelected = (Boolean[]) arg2;
                Dialog dialog = (Dialog) arg3;

                // Same rule as case 0, applied to the first live player activity.
                if (isSelected[0]) {
                    Toast.makeText(activity.context,
                            activity.context.getResources().getString(R.string.report_content_moderator),
                            Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(activity.context,
                            activity.context.getResources().getString(R.string.select_an_issue),
                            Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 2: {
                LivePlayer2Activity activity = (LivePlayer2Activity) arg1;
                Boolean[] isSelected = (Boolean[]) arg2;
                Dialog dialog = (Dialog) arg3;

                // Same rule as case 0, applied to the second live player activity.
                if (isSelected[0]) {
                    Toast.makeText(activity.context,
                            activity.context.getResources().getString(R.string.report_content_moderator),
                            Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(activity.context,
                            activity.context.getResources().getString(R.string.select_an_issue),
                            Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 3: {
                StudyMaterialHandler handler = (StudyMaterialHandler) arg1;
                StudyModel studyModel = (StudyModel) arg2;
                StudyMaterialHandler.ViewHolder holder = (StudyMaterialHandler.ViewHolder) arg3;

                // The test is a case-sensitive suffix match. A link ending in ".PDF", or with a
                // query string after ".pdf", takes the external-viewer branch below.
                if (studyModel.getPdfLink().endsWith(".pdf")) {
                    ((Button) holder.binding.openButton).setEnabled(false);
                    // Disabling the button for 2500 ms stops repeated taps from starting several
                    // viewer activities. The no-argument Handler binds to the calling thread's
                    // Looper, which for a click is the main thread, so the button is re-enabled on
                    // the UI thread.
                    new Handler().postDelayed(() -> holder.binding.openButton.setEnabled(true), 2500);
                    // The viewer receives the title, URL and save flag under the keys title, url
                    // and save_flag, which the viewer activity has to read under the same names.
                    Intent intent = new Intent(handler.context, PdfViewerActivity.class);
                    intent.putExtra("title", studyModel.getTitle());
                    intent.putExtra("url", studyModel.getPdfLink());
                    intent.putExtra("save_flag", studyModel.getSaveFlag());
                    handler.context.startActivity(intent);
                } else {
                    // Other links go to whatever app handles ACTION_VIEW for the URI.
                    // startActivity throws ActivityNotFoundException when no app matches.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(studyModel.getPdfLink()));
                    handler.context.startActivity(intent);
                }
                break;
            }
            case 4: {
                StudyModel studyModel = (StudyModel) arg1;
                LayoutBinding this_apply = (LayoutBinding) arg2;
                StudyListAdapter this$0 = (StudyListAdapter) arg3;

                // A null free status skips the paid check entirely and opens the viewer in the
                // bottom branch.
                if (studyModel.getFreeStatus() != null) {
                    // Integer.parseInt throws NumberFormatException for null or non-numeric text.
                    // Because || stops at the first true operand, the purchased status is parsed
                    // only when the free status is not 1. For example, free "0" with purchased "1"
                    // opens the viewer, while free "0" with purchased "0" shows the price and
                    // starts a purchase.
                    if (Integer.parseInt(studyModel.getFreeStatus()) == 1
                            || Integer.parseInt(studyModel.getPurchasedStatus()) == 1) {
                        Intent intent = new Intent(this_apply.getCardView().getContext(), PdfViewerActivity.class);
                        intent.putExtra("title", studyModel.getTitle());
                        intent.putExtra("url", studyModel.getPdfLink());
                        intent.putExtra("save_flag", studyModel.getSaveFlag());
                        this_apply.getCardView().getContext().startActivity(intent);
                    } else {
                        ((TextView) this_apply.priceView).setText(AppUtils.formatPrice(studyModel.getPrice()));

                        if (!(Integer.parseInt(studyModel.getFreeStatus()) == 1)) {
                            // startPurchase receives the id parsed to an int, the study-material
                            // purchase key, the title and price, and the adapter's MainActivity.
                            // requireNonNull makes a missing activity fail here with
                            // NullPointerException.
                            MainActivity mainActivity = this$0.mainActivity;
                            Objects.requireNonNull(mainActivity);
                            mainActivity.startPurchase(Integer.parseInt(studyModel.getId()), PurchaseType.StudyMaterial.getKey(),
                                    studyModel.getTitle(), studyModel.getPrice(), this$0.mainActivity, 0, 0, null);
                        }

                    }
                } else {
                    Intent intent = new Intent(this_apply.getCardView().getContext(), PdfViewerActivity.class);
                    intent.putExtra("title", studyModel.getTitle());
                    intent.putExtra("url", studyModel.getPdfLink());
                    intent.putExtra("save_flag", studyModel.getSaveFlag());
                    this_apply.getCardView().getContext().startActivity(intent);
                }
                break;

            }
            case 5: {
                DownloadAdapter adapter = (DownloadAdapter) arg1;
                DownloadAdapter.DownloadItem item = (DownloadAdapter.DownloadItem) arg2;
                Context context = (Context) arg3;

                Uri.parse(item.model.getUrl());
                // The positive button hands the deletion to DeleteConfirmListener with this
                // adapter and item. The negative button has no listener, so it only dismisses the
                // dialog.
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.delete_title))
                        .setPositiveButton(R.string.delete, new DeleteConfirmListener(adapter, item))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            }
            case 6: {
                FileAdapter adapter = (FileAdapter) arg1;
                FileAdapter.FileItem item = (FileAdapter.FileItem) arg2;
                Context context = (Context) arg3;

                Uri.parse(item.model.getUrl());
                // Same confirmation flow as case 5, applied to file items.
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.delete_title))
                        .setPositiveButton(R.string.delete, new DeleteConfirmListener(adapter, item))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            }
            case 7: {
                SocialHelpModel socialHelpModel = (SocialHelpModel) arg1;
                CardItemViews this_apply = (CardItemViews) arg2;
                SocialHelpAdapter this$0 = (SocialHelpAdapter) arg3;

                // The model's type decides how its text is read: as an email address, as a phone
                // number, or, for every other type, as a complete URL.
                switch (socialHelpModel.getType()) {
                    case EMAIL:
                        // The catch covers the case where no app handles mailto: URIs and shows a
                        // short toast instead.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + socialHelpModel.getText()));
                            this_apply.getCardView().getContext().startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(this_apply.getCardView().getContext(), "No App Found", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case PHONE:
                        // ACTION_DIAL only opens the dialer with the number filled in. It places
                        // no call and needs no call permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + socialHelpModel.getText()));
                        this_apply.getCardView().getContext().startActivity(intent);
                        break;

                    default:
                        // The text is parsed unchanged, so it needs its own scheme, such as https,
                        // for an app to match the intent.
                        String url = socialHelpModel.getText();
                        this_apply.getCardView().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                }
                break;
            }

            case 8: {
                Context context = (Context) arg1;
                CourseModel model = (CourseModel) arg2;
                CourseListAdapter this$0 = (CourseListAdapter) arg3;

                // Only CourseActivity and MainActivity can open a course. Both receive the course
                // id, the test series id and the adapter's mode.
                if (context instanceof CourseActivity)
                    ((CourseActivity) context).openCourse(model.getId(), model.getTest_series_id(), this$0.mode);
                else if (context instanceof MainActivity)
                    ((MainActivity) context).openCourse(model.getId(), model.getTest_series_id(), this$0.mode);
                break;
            }

            case 9: {
                TestTitleAdapter adapter = (TestTitleAdapter) arg1;
                TestTitleModel testTitleModel = (TestTitleModel) arg2;
                TestTitleAdapter.ViewHolder holder = (TestTitleAdapter.ViewHolder) arg3;

                // The adapter's listener is notified before any check, so it fires even when the
                // test then turns out to be unpublished or locked.
                if (adapter.listener != null) {
                    adapter.listener.onItemClicked();
                }

                // A blank question URL means the test is not published. The break here leaves the
                // whole switch and skips everything below.
                if (AppUtils.isBlank(testTitleModel.getTestQuestionUrl())) {
                    Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.test_not_published),
                            Toast.LENGTH_SHORT).show();
                    break;
                }

                // The activated state of the status view chooses between launching the test and
                // the else branch, which only explains by toast why it cannot be launched.
                if (holder.binding.statusView.isActivated()) {
                    // A purchase is required only when the free flag is "0" and the adapter's
                    // purchase status is blank or "0". A null free flag passes, since
                    // "0".equals(null) is false.
                    if ("0".equals(testTitleModel.getFreeFlag())
                            && (AppUtils.isBlank(adapter.purchaseStatus) || "0".equals(adapter.purchaseStatus)))
                        Toast.makeText(adapter.context, "You have to purchase the course to view this TestSeries",
                                Toast.LENGTH_SHORT).show();
                    else {
                        // Debug output only; it does not affect which path is taken.
                        Logger.debug("testSeriesViewModel.isTestAttemptPresent(testTitleModel) :%s",
                                adapter.testSeriesViewModel.isTestTitleAvailable(testTitleModel));
                        Logger.debug(testTitleModel.toString());
                        // Both dates are converted with the adapter's date format. The expression
                        // below also checks isDateSet directly, so openness does not depend on
                        // these millisecond values alone.
                        long startTime = AppUtils.toMillis(testTitleModel.getDateTime(), adapter.dateFormat);
                        long endTime = AppUtils.toMillis(testTitleModel.getEndDateTime(), adapter.dateFormat);

                        // With start 1000, end 2000 and both dates set, a current time of 1500
                        // gives isOpen true. A current time of 2500 gives false: it is outside the
                        // range, start differs from end, and start is not after end. An end equal
                        // to or earlier than the start keeps the test open at any time.
                        long currentTime = System.currentTimeMillis();
                        // Closed only when both dates are set, ordered, and the current time lies outside them
                        boolean isOpen = (currentTime >= startTime && currentTime <= endTime) || startTime == endTime
                                || (currentTime >= startTime && startTime > endTime)
                                || !AppUtils.isDateSet(testTitleModel.getDateTime())
                                || !AppUtils.isDateSet(testTitleModel.getEndDateTime())
                                || startTime > endTime;

                        // An open test goes ahead when no paper exists yet or the existing paper
                        // is incomplete. A closed window or a completed paper goes to position 3
                        // instead.
                        if (isOpen
                                && (!adapter.testSeriesViewModel.isTestTitleAvailable(testTitleModel)
                                || !adapter.testSeriesViewModel.getTestPaper(testTitleModel).isCompleted())) {
                            // If a paper exists, the host shows loading and the view model moves
                            // to position 2 with this title. With no paper, setTestTitleSelected
                            // is called with false.
                            if (adapter.testSeriesViewModel.isTestTitleAvailable(testTitleModel)) {
                                adapter.host.showLoading();
                                adapter.testSeriesViewModel.showTestPosition(2);
                                adapter.testSeriesViewModel.showTestTitle(testTitleModel);
                            } else {
                                adapter.testSeriesViewModel.setTestTitleSelected(testTitleModel, false);
                            }
                        } else {
                            adapter.host.showLoading();
                            adapter.testSeriesViewModel.showTestPosition(3);
                            adapter.testSeriesViewModel.showTestTitle(testTitleModel);
                        }
                    }
                } else {
                    // The three messages follow the paper's state: completed, present but
                    // incomplete, or absent.
                    if (adapter.testSeriesViewModel.isTestTitleAvailable(testTitleModel)
                            && adapter.testSeriesViewModel.getTestPaper(testTitleModel).isCompleted()) {
                        Toast.makeText(adapter.context,
                                adapter.context.getResources().getString(R.string.show_result_error), Toast.LENGTH_SHORT).show();
                    } else if (adapter.testSeriesViewModel.isTestTitleAvailable(testTitleModel)) {
                        Toast.makeText(adapter.context,
                                adapter.context.getResources().getString(R.string.resume_disabled_error), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(adapter.context,
                                adapter.context.getResources().getString(R.string.attempt_disabled_error), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 10: {
                CourseCardViews this_apply = (CourseCardViews) arg1;
                CourseModel model = (CourseModel) arg2;
                ShareableCourseAdapter this$0 = (ShareableCourseAdapter) arg3;

                ((CardView) this_apply.card).getResources().getString(R.string.course_get);
                model.getCourseName();
                ((CardView) this_apply.card).getResources().getString(R.string.course_get_from, "Example Academy");

                // The share image is built from whatever the course image view currently shows. It
                // is passed to the adapter's ShareView together with the course id, the course
                // name and the literal "courses".
                ShareView shareView = this$0.shareView;
                String id = model.getId();
                String courseName = model.getCourseName();
                Drawable drawable = ((ImageView) this_apply.courseImage).getDrawable();
                // Both branches need a positive intrinsic width and height. A drawable with no
                // intrinsic size reports -1, and the Bitmap factory methods reject non-positive
                // dimensions with IllegalArgumentException.
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                Bitmap fullBitmap;
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (width == bitmapDrawable.getIntrinsicWidth() && height == bitmapDrawable.getIntrinsicHeight()) {
                        // When the sizes match, the drawable's own bitmap is used directly and no
                        // scaled copy is made.
                        fullBitmap = bitmapDrawable.getBitmap();
                    } else {
                        fullBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
                    }
                } else {
                    // Draw into a new bitmap, then restore the drawable's original bounds
                    Rect bounds = drawable.getBounds();
                    int left = bounds.left;
                    int top = bounds.top;
                    int right = bounds.right;
                    int bottom = bounds.bottom;
                    // ARGB_8888 keeps an alpha channel, so transparent areas of the drawable stay
                    // transparent in the shared image.
                    fullBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(new Canvas(fullBitmap));
                    // The image view still draws this same drawable. Leaving the bounds at the
                    // bitmap size would move or resize the picture on screen.
                    drawable.setBounds(left, top, right, bottom);
                }
                shareView.showShareImage(id, courseName, "courses", fullBitmap);
                break;
            }

            case 11: {
                TestTitleModel testTitleModel = (TestTitleModel) arg1;
                TestTitleFragment this$0 = (TestTitleFragment) arg2;
                Dialog dialog = (Dialog) arg3;

                // Only a show-result value of exactly "1" opens the result. Intrinsics.areEqual is
                // null-safe, so a null value takes the toast branch.
                if (Intrinsics.areEqual("1", testTitleModel.getShowResult())) {
                    // throwUninitializedProperty always throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached. The click fails if the fragment's view model was never assigned.
                    if (this$0.testSeriesViewModel == null) {
                        Intrinsics.throwUninitializedProperty("testSeriesViewModel");
                        throw null;
                    }
                    TestTitleView testTitleView1 = this$0.testTitleFragmentListener;
                    if (testTitleView1 == null) {
                        Intrinsics.throwUninitializedProperty("testTitleFragmentListener");
                        throw null;
                    }
                    // Position 3 is set before the title is passed, the same order case 9 uses for
                    // a closed or completed test.
                    testTitleView1.showTestPosition(3);
                    testTitleView1.showTestTitle(testTitleModel);
                } else {
                    Toast.makeText(this$0.activity, this$0.getResources().getString(R.string.show_result_error), Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whichever branch ran, unlike the report dialogs, which stay
                // open when no issue is chosen.
                dialog.dismiss();
                break;
            }

            case 12: {
                TestTitleModel testTitleModel = (TestTitleModel) arg1;
                TestTitleListFragment this$0 = (TestTitleListFragment) arg2;
                Dialog dialog = (Dialog) arg3;

                // Same flow as case 11. Here the toast text comes from requireActivity(), which
                // throws IllegalStateException when the fragment is not attached.
                if (Intrinsics.areEqual("1", testTitleModel.getShowResult())) {
                    if (this$0.testSeriesViewModel == null) {
                        Intrinsics.throwUninitializedProperty("testSeriesViewModel");
                        throw null;
                    }
                    TestTitleView testTitleView2 = this$0.testTitleFragmentListener;
                    if (testTitleView2 == null) {
                        Intrinsics.throwUninitializedProperty("testTitleFragmentListener");
                        throw null;
                    }
                    testTitleView2.showTestPosition(3);
                    testTitleView2.showTestTitle(testTitleModel);
                } else {
                    Toast.makeText(this$0.activity,
                            this$0.requireActivity().getResources().getString(R.string.show_result_error), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
            }

            default: {
                TestTitleModel testTitleModel = (TestTitleModel) arg1;
                TestSeriesTitleFragment this$0 = (TestSeriesTitleFragment) arg2;
                Dialog dialog = (Dialog) arg3;

                // Reached by type 13, from the series-title fragment; the flow matches case 11.
                if (Intrinsics.areEqual("1", testTitleModel.getShowResult())) {
                    if (this$0.testSeriesViewModel == null) {
                        Intrinsics.throwUninitializedProperty("testSeriesViewModel");
                        throw null;
                    }
                    TestTitleView testTitleView3 = this$0.testTitleFragmentListener;
                    if (testTitleView3 == null) {
                        Intrinsics.throwUninitializedProperty("testTitleFragmentListener");
                        throw null;
                    }
                    testTitleView3.showTestPosition(3);
                    testTitleView3.showTestTitle(testTitleModel);
                } else {
                    Toast.makeText(this$0.activity, this$0.getResources().getString(R.string.show_result_error), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
