/*
 * Dispatches clicks for many unrelated screens through one View.OnClickListener. Each constructor
 * records a fixed branch number in q and the two objects that branch needs in r and s; onClick
 * then switches on q, casts r and s back to their real types and runs that screen's action. The
 * actions fall into a few groups: course purchases after an upsell dialog, ten-character
 * callback-number checks, popup routing by type flag, payment bottom sheets, fragment swaps or tab
 * switches for a chosen exam category, and plain intents that open a detail, player or viewer
 * screen. Instances share no state. Every branch reads its host's fields when the click happens,
 * so dialogs, view models, bindings and listeners on the host must be set before the user taps.
 */
package com.amplifyframework.devmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.appx.core.activity.CategorizedCourseActivity;
import com.appx.core.activity.CounsellingActivity;
import com.appx.core.activity.CourseActivity;
import com.appx.core.activity.CourseLiveDoubtsActivity;
import com.appx.core.activity.ExampurStyleCourseActivity;
import com.appx.core.activity.FacultyActivity;
import com.appx.core.activity.FitAppSliderCourseActivity;
import com.appx.core.activity.FreeCourseTopicActivity;
import com.appx.core.activity.FullImageViewActivity;
import com.appx.core.activity.GoogleDriveCourseActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.activity.SliderCourseActivity;
import com.appx.core.activity.SliderTestSeriesActivity;
import com.appx.core.activity.StreamingActivity;
import com.appx.core.activity.StudyMaterialActivity;
import com.appx.core.activity.TeacherDetailsActivity;
import com.appx.core.activity.UpTeacherDetailsActivity;
import com.appx.core.activity.WebViewActivity;
import com.appx.core.activity.YoutubePlayerActivity;
import com.appx.core.model.AllRecordModel;
import com.appx.core.model.AllRecordYoutubeClassModel;
import com.appx.core.model.AskCourseLiveDoubtModel;
import com.appx.core.model.AudioModel;
import com.appx.core.model.ComboModel;
import com.appx.core.model.CounsellingDataModel;
import com.appx.core.model.CourseCategoryItem;
import com.appx.core.model.CourseModel;
import com.appx.core.model.CoursePricingPlansModel;
import com.appx.core.model.DoubtCommentDataModel;
import com.appx.core.model.FacultyDataModel;
import com.appx.core.model.FeedDataModel;
import com.appx.core.model.FirebaseLiveDoubtModel;
import com.appx.core.model.HlsQualityModel;
import com.appx.core.model.NavigationLiveClassDataModel;
import com.appx.core.model.PaymentDetailsModel;
import com.appx.core.model.PopUpModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.model.StudyModel;
import com.appx.core.model.YoutubeClassStudyModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.life.timecourses.R;

import java.util.Objects;

import app.download.AllRecordYoutubeAdapter;
import app.download.AudioRecordHandler;
import app.download.CategoryListHandler;
import app.download.ComboPurchaseHandler;
import app.download.CounsellingHandler;
import app.download.DoubtCommentAdapter;
import app.download.ExamCategoryDialogHost;
import app.download.ExamCategoryPresenter;
import app.download.ExamCategoryTabsHost;
import app.download.FreeCourseTopicAdapter;
import app.download.HlsQualityAdapter;
import app.download.NavigationLiveClassAdapter;
import adapter.PlayerAdapter;
import app.download.PricingPlansAdapter;
import app.download.StudyMaterialHandler;

import app.layout.binding.EmptyStateBinding;

import com.google.gson.JsonObject;

import com.google.firebase.database.DatabaseReference;

import app.layout.binding.DoubtCommentBinding;
import databinding.PaymentLayoutBinding;
import databinding.DialogLiveDoubtBinding;

import app.view.FeedView;

import fragment.CategoryCoursesFragment;
import fragment.CategoryPagerFragment;
import fragment.CourseCategoryFragment;
import fragment.CourseTabsFragment;
import app.testseries.GoogleDriveCategoryFragment;
import fragment.GoogleDriveCoursesFragment;

import com.google.gson.Gson;

import app.listeners.CounsellingClickListener;
import app.listeners.MainActivityClickListener;
import listener.RazorpayClickListener;

import app.logging.Logger;

import app.utils.AppUtils;

import viewmodel.AskDoubtCallback;
import viewmodel.LiveDoubtViewModel;

// One listener type for many screens; q picks the click action chosen by the constructor.
public final class SharedClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and is fixed by the constructor. The values run 0 to 29, and
     * any value without its own case, 29 included, falls to the default branch.
     */
    public final int q;
    /**
     * Stored as Object and cast back in onClick. The cast in each branch must match the
     * constructor that set q, or the click throws ClassCastException.
     */
    public final Object r;
    /**
     * The second object for the chosen branch, cast in onClick like r: the Context in case 0, the
     * activity in case 3, the phone EditText in cases 4, 7, 11 and 12, and the clicked item's
     * model in the rest.
     */
    public final Object s;

    /**
     * Case 0 is the only branch that passes the clicked view on.
     */
    public SharedClickListener(final DevMenuFileIssueFragment r, final Context s) {
        // Case 0 keeps the fragment and its Context; the clicked view arrives only with onClick,
        // so one listener can serve whichever view it is attached to.
        this.q = 0;
        this.r = r;
        this.s = s;
    }

    /**
     * Used for the upsell purchase on CategorizedCourseActivity. Branch 1 reads the activity's
     * upsellDialog, sharedpreferences and upsellItems when the click happens, not now, so those
     * fields only need to be set before the user taps.
     */
    public SharedClickListener(final CategorizedCourseActivity r, final CourseModel s) {
        this.q = 1;
        this.r = r;
        this.s = s;
    }

    /**
     * Same purchase flow as the CategorizedCourseActivity constructor; branch 2 reads the same
     * three fields, here on CourseActivity.
     */
    public SharedClickListener(final CourseActivity r, final CourseModel s) {
        this.q = 2;
        this.r = r;
        this.s = s;
    }

    /**
     * The binding comes first and the activity second, the reverse of the activity-first
     * constructors; branch 3 casts them in exactly this order, reading the three spinners from the
     * binding and everything else from the activity.
     */
    public SharedClickListener(final DialogLiveDoubtBinding r, final CourseLiveDoubtsActivity s) {
        this.q = 3;
        this.r = r;
        this.s = s;
    }

    /**
     * ExampurStyleCourseActivity has two constructors told apart by the second parameter: an
     * EditText selects the phone callback check in branch 4, a CourseModel the upsell purchase in
     * branch 5.
     */
    public SharedClickListener(final ExampurStyleCourseActivity r, final EditText s) {
        this.q = 4;
        this.r = r;
        this.s = s;
    }

    public SharedClickListener(final ExampurStyleCourseActivity r, final CourseModel s) {
        this.q = 5;
        this.r = r;
        this.s = s;
    }

    /**
     * Branch 6 prices from the activity's selectedCourse and upsellItems; the CourseModel given
     * here supplies only the price kicker and the thumbnail.
     */
    public SharedClickListener(final FitAppSliderCourseActivity r, final CourseModel s) {
        this.q = 6;
        this.r = r;
        this.s = s;
    }

    /**
     * The EditText itself is stored, not its text, so branch 7 checks whatever has been typed by
     * the time of the click.
     */
    public SharedClickListener(final GoogleDriveCourseActivity r, final EditText s) {
        this.q = 7;
        this.r = r;
        this.s = s;
    }

    /**
     * Both MainActivity constructors are told apart by the second parameter's type. The course one
     * gets 9 and the popup one gets 8, so q does not follow declaration order here.
     */
    public SharedClickListener(final MainActivity r, final CourseModel s) {
        this.q = 9;
        this.r = r;
        this.s = s;
    }

    public SharedClickListener(final MainActivity r, final PopUpModel s) {
        this.q = 8;
        this.r = r;
        this.s = s;
    }

    /**
     * Branch 10 takes only the course id from this CourseModel; the kicker and thumbnail come from
     * the activity's courseModel field.
     */
    public SharedClickListener(final SliderCourseActivity r, final CourseModel s) {
        this.q = 10;
        this.r = r;
        this.s = s;
    }

    /**
     * TeacherDetailsActivity and UpTeacherDetailsActivity each get their own branch, 11 and 12,
     * with the same phone check; each closes only its own callbackDialog.
     */
    public SharedClickListener(final TeacherDetailsActivity r, final EditText s) {
        this.q = 11;
        this.r = r;
        this.s = s;
    }

    public SharedClickListener(final UpTeacherDetailsActivity r, final EditText s) {
        this.q = 12;
        this.r = r;
        this.s = s;
    }

    /**
     * Branch 13 reads the handler's audioViewModel and activity fields, so both must be set on the
     * handler before the first click.
     */
    public SharedClickListener(final AudioRecordHandler r, final AudioModel s) {
        this.q = 13;
        this.r = r;
        this.s = s;
    }

    /**
     * The handler's activity decides whether branch 14 does anything; the model supplies the free
     * status, id and title used for the purchase.
     */
    public SharedClickListener(final StudyMaterialHandler r, final StudyModel s) {
        this.q = 14;
        this.r = r;
        this.s = s;
    }

    /**
     * Four constructors take a CourseCategoryItem as s, so only q tells apart the category
     * fragment swap (15), the Google Drive fragment swap (18), the tab switch (19) and the
     * CategorizedCourseActivity launch (29).
     */
    public SharedClickListener(final ExamCategoryPresenter r, final CourseCategoryItem s) {
        this.q = 15;
        this.r = r;
        this.s = s;
    }

    /**
     * Branch 16 acts only when the handler's activity is a CourseActivity or a MainActivity; the
     * combo's id and price are read from the model at click time.
     */
    public SharedClickListener(final ComboPurchaseHandler r, final ComboModel s) {
        this.q = 16;
        this.r = r;
        this.s = s;
    }

    /**
     * Branch 17 writes the selected model and id into the handler's CounsellingActivity and builds
     * a new payment sheet there on every click.
     */
    public SharedClickListener(final CounsellingHandler r, final CounsellingDataModel s) {
        this.q = 17;
        this.r = r;
        this.s = s;
    }

    public SharedClickListener(final ExamCategoryDialogHost r, final CourseCategoryItem s) {
        this.q = 18;
        this.r = r;
        this.s = s;
    }

    public SharedClickListener(final ExamCategoryTabsHost r, final CourseCategoryItem s) {
        this.q = 19;
        this.r = r;
        this.s = s;
    }

    /**
     * Branch 20 only forwards to the adapter's listener, so that listener and the adapter's course
     * must be set before the first click.
     */
    public SharedClickListener(final PricingPlansAdapter r, final CoursePricingPlansModel s) {
        this.q = 20;
        this.r = r;
        this.s = s;
    }

    /**
     * DoubtCommentDataModel is accepted with two different first arguments: with the adapter,
     * branch 21 reports the comment id; with the binding, branch 22 opens the comment's image full
     * screen.
     */
    public SharedClickListener(final DoubtCommentAdapter r, final DoubtCommentDataModel s) {
        this.q = 21;
        this.r = r;
        this.s = s;
    }

    public SharedClickListener(final DoubtCommentBinding r, final DoubtCommentDataModel s) {
        this.q = 22;
        this.r = r;
        this.s = s;
    }

    /**
     * The binding supplies only a Context, through its root view; branch 23 opens FacultyActivity
     * with this model.
     */
    public SharedClickListener(final EmptyStateBinding r, final FacultyDataModel s) {
        this.q = 23;
        this.r = r;
        this.s = s;
    }

    /**
     * Branch 24 calls the FeedView directly; no intent is built.
     */
    public SharedClickListener(final FeedView r, final FeedDataModel s) {
        this.q = 24;
        this.r = r;
        this.s = s;
    }

    /**
     * Branch 25 uses the adapter's intent and activity fields, so both must exist before the first
     * click.
     */
    public SharedClickListener(final NavigationLiveClassAdapter r, final NavigationLiveClassDataModel s) {
        this.q = 25;
        this.r = r;
        this.s = s;
    }

    /**
     * Takes a view holder rather than an adapter; branch 26 reaches the activity through
     * viewHolder.adapter.
     */
    public SharedClickListener(final AllRecordYoutubeAdapter.ViewHolder r, final AllRecordYoutubeClassModel s) {
        this.q = 26;
        this.r = r;
        this.s = s;
    }

    /**
     * Branch 27 reads the adapter's examId and context when clicked, so later changes to either
     * are picked up.
     */
    public SharedClickListener(final FreeCourseTopicAdapter r, final YoutubeClassStudyModel s) {
        this.q = 27;
        this.r = r;
        this.s = s;
    }

    /**
     * Branch 28 casts the adapter's listener to PlayerAdapter, so only quality lists whose
     * listener is a player can use this constructor.
     */
    public SharedClickListener(final HlsQualityAdapter r, final HlsQualityModel s) {
        this.q = 28;
        this.r = r;
        this.s = s;
    }

    /**
     * Handled by the default branch, which is the only path that casts r to CategoryListHandler.
     */
    public SharedClickListener(final CategoryListHandler r, final CourseCategoryItem s) {
        this.q = 29;
        this.r = r;
        this.s = s;
    }

    /**
     * The view argument is read only in case 0. Every other branch acts on r and s alone.
     */
    @Override
    public final void onClick(View view) {

        // q is final and each constructor sets it together with a matching r and s, so a listener
        // only ever runs the branch chosen when it was built. Every case ends in break, so exactly
        // one action runs per click. Nothing here catches exceptions: any cast, parse or null
        // failure propagates out of onClick.
        switch (q) {

            case 0:
                // An IllegalStateException from the reflective call in FileIssueClick is not
                // caught here and leaves onClick.
                FileIssueClick.copyIssue((DevMenuFileIssueFragment) this.r, (Context) this.s, view);
                break;

            case 1: {

                final CategorizedCourseActivity activity = (CategorizedCourseActivity) r;
                final CourseModel course = (CourseModel) s;
                // The dialog is dismissed only if it is showing, so a click that arrives after it
                // has closed still goes on to the purchase.
                if (activity.upsellDialog.isShowing()) {
                    activity.upsellDialog.dismiss();
                }
                // The current upsell selection is stored before purchaseCourse runs, so the stored
                // JSON matches the items priced on the next lines.
                activity.sharedpreferences.edit()
                        .putString("COURSE_UPSELL_ITEMS", new Gson().toJson(activity.upsellItems)).apply();
                // Integer.parseInt throws NumberFormatException for a null or non-numeric id, and
                // nothing catches it here.
                final int courseId = Integer.parseInt(course.getId());
                // The course purchase branches 1, 2, 5 and 9 differ only in host type and
                // preference store; all use PurchaseType.Course's key and pass 0 and 0 plus a
                // PaymentDetailsModel built from the clicked course.
                final int purchaseKey = PurchaseType.Course.getKey();
                final String courseName = course.getCourseName();
                final String price = AppUtils.getUpsellPrice(course, activity.upsellItems);
                final String priceKicker = course.getPriceKicker();
                final String courseThumbnail = course.getCourseThumbnail();
                // The activity is both the receiver and an argument of purchaseCourse; the price
                // handed over is the string from AppUtils.getUpsellPrice, not a parsed number.
                activity.purchaseCourse(courseId, purchaseKey, courseName, price, activity, 0, 0,
                        new PaymentDetailsModel(priceKicker, courseThumbnail));
                break;
            }

            case 2: {

                // Same steps as case 1, on a CourseActivity: dismiss the upsell dialog if it is
                // showing, save upsellItems as JSON under COURSE_UPSELL_ITEMS, then purchase at
                // the upsell price.
                final CourseActivity activity = (CourseActivity) r;
                final CourseModel course = (CourseModel) s;
                if (activity.upsellDialog.isShowing()) {
                    activity.upsellDialog.dismiss();
                }
                activity.sharedpreferences.edit()
                        .putString("COURSE_UPSELL_ITEMS", new Gson().toJson(activity.upsellItems)).apply();
                // The preferences write above happens before this parse, so a non-numeric id
                // throws only after the upsell selection has already been saved.
                final int courseId = Integer.parseInt(course.getId());
                final int purchaseKey = PurchaseType.Course.getKey();
                final String courseName = course.getCourseName();
                final String price = AppUtils.getUpsellPrice(course, activity.upsellItems);
                final String priceKicker = course.getPriceKicker();
                final String courseThumbnail = course.getCourseThumbnail();
                activity.purchaseCourse(courseId, purchaseKey, courseName, price, activity, 0, 0,
                        new PaymentDetailsModel(priceKicker, courseThumbnail));
                break;
            }

            case 3: {

                final DialogLiveDoubtBinding dialogBinding = (DialogLiveDoubtBinding) r;
                final CourseLiveDoubtsActivity activity = (CourseLiveDoubtsActivity) s;
                // Each spinner must have a selected item. getSelectedItem() returns null when
                // there is none, and toString() would then throw.
                final String course = ((Spinner) dialogBinding.courseSpinner).getSelectedItem().toString();
                final String subject = ((Spinner) dialogBinding.subjectSpinner).getSelectedItem().toString();
                final String topic = ((Spinner) dialogBinding.topicSpinner).getSelectedItem().toString();
                // The user id and name are read from loginManager at click time and used twice, in
                // the database entry and again in the API request.
                final String userId = activity.loginManager.getUserId();
                final String userName = activity.loginManager.getName();
                final FirebaseLiveDoubtModel firebaseModel =
                        new FirebaseLiveDoubtModel(course, subject, topic, userId, userName, "", 1L);
                // push() adds a new child under the root. Its key ties the database entry to the
                // API request built below.
                final DatabaseReference node = activity.firebaseViewModel.databaseRoot.push();
                // The write is not awaited; push() already holds the generated child key, so the
                // key below is available before setValue completes, and even if it fails.
                node.setValue(firebaseModel);
                final String nodeKey = node.getKey();
                // The key is stored on the activity before the null check, so a null key also
                // overwrites any earlier value.
                activity.firebaseNode = nodeKey;
                // With a null key nothing more happens: no request, no loading and no error
                // message, only the null stored in firebaseNode.
                if (nodeKey != null) {
                    // The request below reads activity.imageBase64 as it stands at click time and
                    // reads the spinners again; within one click they return the same selections
                    // as above.
                    Logger.debug("Firebase Node - %s", nodeKey);
                    // The request is built only once a node key exists. That key is its last
                    // argument.
                    final AskCourseLiveDoubtModel doubtModel = new AskCourseLiveDoubtModel(
                            activity.imageBase64,
                            ((Spinner) dialogBinding.courseSpinner).getSelectedItem().toString(),
                            ((Spinner) dialogBinding.subjectSpinner).getSelectedItem().toString(),
                            ((Spinner) dialogBinding.topicSpinner).getSelectedItem().toString(),
                            activity.loginManager.getUserId(),
                            "https://api.example/",
                            activity.loginManager.getName(),
                            nodeKey);
                    final LiveDoubtViewModel viewModel = activity.viewModel;
                    // The node has already been written at this point. Going offline skips only
                    // the API request, not the database entry.
                    if (viewModel.isOnline()) {
                        // Loading is shown before the request is queued. AskDoubtCallback receives
                        // both the activity and the view model for the reply.
                        activity.showLoading();
                        // The doubt is written as JSON into a buffer that becomes the request body.
                        final StringBuilder buffer = new StringBuilder();
                        new Gson().toJson(doubtModel, AskCourseLiveDoubtModel.class, buffer);
                        // Serializing to a string and parsing it back gives a JsonObject with the
                        // same fields, which is the body type postLiveDoubt takes.
                        viewModel.apiService.postLiveDoubt(new Gson().fromJson(buffer.toString(), JsonObject.class))
                                .enqueue(new AskDoubtCallback(activity, viewModel));
                    } else {
                        // Offline, the view model reports the error against the activity; loading
                        // was never shown on this path, so nothing has to be hidden.
                        viewModel.showError(activity, 1001);
                    }
                }
                break;
            }

            case 4: {

                final ExampurStyleCourseActivity exampurStyleCourseActivity = (ExampurStyleCourseActivity) r;
                final EditText editText = (EditText) s;
                // The callback request has three outcomes. Empty input and any length other than
                // 10 leave the dialog open with a prompt. Exactly 10 characters close it.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(exampurStyleCourseActivity.getApplicationContext(),
                            exampurStyleCourseActivity.getApplicationContext().getResources()
                                    .getString(R.string.enter_phone_number), Toast.LENGTH_LONG).show();
                } else if (editText.getText().toString().length() == 10) {
                    Toast.makeText(exampurStyleCourseActivity.getApplicationContext(),
                            exampurStyleCourseActivity.getApplicationContext().getResources()
                                    .getString(R.string.request_success), Toast.LENGTH_LONG).show();
                    // Length counts characters, not digits: "98765 43210" has 11 and gets the
                    // 10-digit prompt, while any 10 characters, letters included, reach this
                    // dismiss.
                    exampurStyleCourseActivity.callbackDialog.dismiss();
                } else {
                    Toast.makeText(exampurStyleCourseActivity.getApplicationContext(),
                            exampurStyleCourseActivity.getApplicationContext().getResources()
                                    .getString(R.string.enter_10_digits), Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 5: {

                // Same purchase steps as cases 1 and 2, on an ExampurStyleCourseActivity.
                final ExampurStyleCourseActivity activity = (ExampurStyleCourseActivity) r;
                final CourseModel course = (CourseModel) s;
                if (activity.upsellDialog.isShowing()) {
                    activity.upsellDialog.dismiss();
                }
                activity.sharedpreferences.edit()
                        .putString("COURSE_UPSELL_ITEMS", new Gson().toJson(activity.upsellItems)).apply();
                final int courseId = Integer.parseInt(course.getId());
                final int purchaseKey = PurchaseType.Course.getKey();
                final String courseName = course.getCourseName();
                final String price = AppUtils.getUpsellPrice(course, activity.upsellItems);
                final String priceKicker = course.getPriceKicker();
                final String courseThumbnail = course.getCourseThumbnail();
                activity.purchaseCourse(courseId, purchaseKey, courseName, price, activity, 0, 0,
                        new PaymentDetailsModel(priceKicker, courseThumbnail));
                break;
            }

            case 6: {

                // As in the other purchase branches, the upsell dialog is dismissed and the
                // selection saved first; this branch differs only in how the amount is built and
                // which method receives it.
                final FitAppSliderCourseActivity activity = (FitAppSliderCourseActivity) r;
                final CourseModel course = (CourseModel) s;
                if (activity.upsellDialog.isShowing()) {
                    activity.upsellDialog.dismiss();
                }
                // Within one store, every purchase branch writes the same COURSE_UPSELL_ITEMS key,
                // so the most recent purchase click overwrites the saved selection.
                activity.sharedpreferences.edit()
                        .putString("COURSE_UPSELL_ITEMS", new Gson().toJson(activity.upsellItems)).apply();
                // Unlike the other purchase branches, id, name and price come from
                // activity.selectedCourse, while the price kicker and thumbnail still come from
                // the clicked course.
                final int courseId = Integer.parseInt(activity.selectedCourse.getId());
                final int purchaseKey = PurchaseType.Course.getKey();
                final String courseName = activity.selectedCourse.getCourseName();
                // selectedCourse must be non-null here, since its id, name and price are all read
                // from it.
                final CourseModel selectedCourse = activity.selectedCourse;
                // An empty upsell map leaves the total at 0, so only the course price is charged.
                // Every upsell value must parse as a whole number; "50.00" would throw
                // NumberFormatException.
                int upsellTotal = 0;
                for (String upsellPrice : activity.upsellItems.values()) {
                    upsellTotal += Integer.parseInt(upsellPrice);
                }
                // Course price plus upsells, multiplied by 100.
                final Integer amount = (Integer.parseInt(selectedCourse.getPrice()) + upsellTotal) * 100;
                final String priceKicker = course.getPriceKicker();
                final String courseThumbnail = course.getCourseThumbnail();
                // For a price of "499" and upsell values "50" and "20", upsellTotal is 70 and
                // amount is (499 + 70) * 100 = 56900. The arithmetic is int, so a sum above
                // 21474836 overflows before boxing. purchaseWithUpsells gets this Integer where
                // the other branches pass a price string.
                activity.purchaseWithUpsells(courseId, purchaseKey, courseName, amount, 0, 0,
                        new PaymentDetailsModel(priceKicker, courseThumbnail));
                break;
            }

            case 7: {

                final GoogleDriveCourseActivity googleDriveCourseActivity = (GoogleDriveCourseActivity) r;
                final EditText editText = (EditText) s;
                // Same three-way phone check as case 4, but with literal messages in place of
                // string resources.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(googleDriveCourseActivity.getApplicationContext(),
                            "Please Enter your phone number to continue", Toast.LENGTH_LONG).show();
                } else if (editText.getText().toString().length() == 10) {
                    Toast.makeText(googleDriveCourseActivity.getApplicationContext(),
                            "Your Request is successfully Submitted", Toast.LENGTH_LONG).show();
                    // Uses GoogleDriveCourseActivity's own callbackDialog, which must be non-null
                    // when ten characters are entered.
                    googleDriveCourseActivity.callbackDialog.dismiss();
                } else {
                    Toast.makeText(googleDriveCourseActivity.getApplicationContext(),
                            "Please Enter 10 digit number", Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 8: {

                final MainActivity activity = (MainActivity) r;
                final PopUpModel popUp = (PopUpModel) s;
                // The popup closes before the type is checked, so an unknown type flag just closes
                // it and opens nothing.
                activity.popupDialog.dismiss();
                // The flag is parsed again for each comparison. A non-numeric value throws
                // NumberFormatException after the dismiss.
                if (Integer.parseInt(popUp.getTypeFlag()) == 1) {
                    // A flag of "01" parses to 1 and takes this branch, while the "type" extra
                    // still carries "01"; a flag with spaces, such as " 1", throws instead.
                    final Intent intent = new Intent(activity, SliderCourseActivity.class);
                    // "type" is passed as the original string, not as the parsed int.
                    intent.putExtra("type", popUp.getTypeFlag());
                    intent.putExtra("id", popUp.getItemId());
                    intent.putExtra("url", popUp.getUrl());
                    intent.putExtra("is_notification", false);
                    activity.startActivity(intent);
                } else if (Integer.parseInt(popUp.getTypeFlag()) == 2) {
                    // Type 2 carries no "url" extra, unlike types 1 and 3.
                    final Intent intent = new Intent(activity, SliderTestSeriesActivity.class);
                    intent.putExtra("type", popUp.getTypeFlag());
                    intent.putExtra("id", popUp.getItemId());
                    intent.putExtra("is_notification", false);
                    activity.startActivity(intent);
                } else if (Integer.parseInt(popUp.getTypeFlag()) == 3) {
                    // Type 3 sends title and url but no id or type, and sets is_slider to true.
                    final Intent intent = new Intent(activity, YoutubePlayerActivity.class);
                    intent.putExtra("title", popUp.getTitle());
                    intent.putExtra("url", popUp.getUrl());
                    intent.putExtra("is_notification", false);
                    intent.putExtra("is_slider", true);
                    activity.startActivity(intent);
                } else if (Integer.parseInt(popUp.getTypeFlag()) == 4) {
                    // Type 4 opens the course list with no extras.
                    activity.startActivity(new Intent(activity, CourseActivity.class));
                } else if (Integer.parseInt(popUp.getTypeFlag()) == 5) {
                    // Type 5 sends only url and is_notification. Flags outside 1 to 5, such as "0"
                    // or "6", fall through with only the dismiss done.
                    final Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", popUp.getUrl());
                    intent.putExtra("is_notification", false);
                    activity.startActivity(intent);
                }
                break;
            }

            case 9: {

                // Identical to case 1 except for the preference store, here on MainActivity.
                final MainActivity activity = (MainActivity) r;
                final CourseModel course = (CourseModel) s;
                if (activity.upsellDialog.isShowing()) {
                    activity.upsellDialog.dismiss();
                }
                // This branch writes to activity.preferences, where the other upsell branches use
                // sharedpreferences.
                activity.preferences.edit()
                        .putString("COURSE_UPSELL_ITEMS", new Gson().toJson(activity.upsellItems)).apply();
                final int courseId = Integer.parseInt(course.getId());
                final int purchaseKey = PurchaseType.Course.getKey();
                final String courseName = course.getCourseName();
                final String price = AppUtils.getUpsellPrice(course, activity.upsellItems);
                final String priceKicker = course.getPriceKicker();
                final String courseThumbnail = course.getCourseThumbnail();
                activity.purchaseCourse(courseId, purchaseKey, courseName, price, activity, 0, 0,
                        new PaymentDetailsModel(priceKicker, courseThumbnail));
                break;
            }

            case 10: {

                final SliderCourseActivity activity = (SliderCourseActivity) r;
                final CourseModel course = (CourseModel) s;
                if (activity.upsellDialog.isShowing()) {
                    activity.upsellDialog.dismiss();
                }
                activity.sharedpreferences.edit()
                        .putString("COURSE_UPSELL_ITEMS", new Gson().toJson(activity.upsellItems)).apply();
                // The id comes from the clicked course, while the kicker and thumbnail come from
                // activity.courseModel. Name and price are not passed to purchaseSliderCourse.
                final int courseId = Integer.parseInt(course.getId());
                final int purchaseKey = PurchaseType.Course.getKey();
                final String priceKicker = activity.courseModel.getPriceKicker();
                final String courseThumbnail = activity.courseModel.getCourseThumbnail();
                // purchaseSliderCourse takes no activity argument, unlike purchaseCourse, and the
                // upsell map saved above is not passed to it.
                activity.purchaseSliderCourse(courseId, purchaseKey, 0, 0,
                        new PaymentDetailsModel(priceKicker, courseThumbnail));
                break;
            }

            case 11: {

                final TeacherDetailsActivity teacherDetailsActivity = (TeacherDetailsActivity) r;
                final EditText editText = (EditText) s;
                // Same three-way phone check as cases 4 and 7.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(teacherDetailsActivity.getApplicationContext(),
                            "Please Enter your phone number to continue", Toast.LENGTH_LONG).show();
                } else if (editText.getText().toString().length() == 10) {
                    Toast.makeText(teacherDetailsActivity.getApplicationContext(),
                            "Your Request is successfully Submitted", Toast.LENGTH_LONG).show();
                    teacherDetailsActivity.callbackDialog.dismiss();
                } else {
                    Toast.makeText(teacherDetailsActivity.getApplicationContext(),
                            "Please Enter 10 digit number", Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 12: {

                final UpTeacherDetailsActivity upTeacherDetailsActivity = (UpTeacherDetailsActivity) r;
                final EditText editText = (EditText) s;
                // Same three-way phone check as cases 4, 7 and 11.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(upTeacherDetailsActivity.getApplicationContext(),
                            "Please Enter your phone number to continue", Toast.LENGTH_LONG).show();
                } else if (editText.getText().toString().length() == 10) {
                    Toast.makeText(upTeacherDetailsActivity.getApplicationContext(),
                            "Your Request is successfully Submitted", Toast.LENGTH_LONG).show();
                    upTeacherDetailsActivity.callbackDialog.dismiss();
                } else {
                    Toast.makeText(upTeacherDetailsActivity.getApplicationContext(),
                            "Please Enter 10 digit number", Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 13: {

                final AudioRecordHandler audioRecordHandler = (AudioRecordHandler) r;
                final AudioModel audioModel = (AudioModel) s;
                // The record is built from the decrypted link, not the raw one.
                final AllRecordModel record = new AllRecordModel(audioModel.getId(), audioModel.getTitle(),
                        audioModel.getDecryptedDownloadLink());
                // The record reaches the player through the view model. The intent below carries
                // no extras, so it must be set before the activity starts.
                audioRecordHandler.audioViewModel.setSelectedRecord(record);
                // The message is concatenated before Logger.debug is called, so record.toString()
                // always runs here.
                Logger.debug("Hi : " + record.toString());
                // StreamingActivity is started from the handler's stored activity, not from the
                // clicked view's context.
                audioRecordHandler.activity.startActivity(
                        new Intent(audioRecordHandler.activity, StreamingActivity.class));
                break;
            }

            case 14: {

                final StudyMaterialHandler studyMaterialHandler = (StudyMaterialHandler) r;
                final StudyModel studyModel = (StudyModel) s;
                // A free status of 1 makes the click do nothing. Any other numeric value starts a
                // purchase.
                if (Integer.parseInt(studyModel.getFreeStatus()) != 1) {
                    // A free status such as "0" or "2" continues here. A non-numeric status throws
                    // NumberFormatException before the host is checked, and the study id must
                    // parse too.
                    final Activity activity = studyMaterialHandler.activity;
                    // Only a StudyMaterialActivity host can buy. Under any other host the click is
                    // ignored.
                    if (activity instanceof StudyMaterialActivity) {
                        ((StudyMaterialActivity) activity).buyStudyMaterial(Integer.parseInt(studyModel.getId()), 2,
                                studyModel.getTitle(), studyModel);
                    }
                }
                break;
            }

            case 15: {

                final ExamCategoryPresenter examCategoryPresenter = (ExamCategoryPresenter) r;
                final CourseCategoryItem courseCategoryItem = (CourseCategoryItem) s;
                final ExamCategoryPresenter.Listener listener = examCategoryPresenter.listener;
                final String examCategory = courseCategoryItem.getExamCategory();
                // The listener must be a CourseCategoryFragment, otherwise this cast throws
                // ClassCastException.
                final Fragment fragment = (CourseCategoryFragment) listener;
                final CategoryCoursesFragment coursesFragment = new CategoryCoursesFragment(examCategory);
                // The transaction runs on the parent fragment's manager, so the replacement
                // happens in the container that holds the category list.
                final FragmentManager fragmentManager = fragment.getParentFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The same tag string goes to both calls. Changing one without the other separates
                // the two.
                transaction.addToBackStack("COURSE_CATEGORY2");
                transaction.replace(R.id.layout, coursesFragment, "COURSE_CATEGORY2");
                // commit() schedules the transaction instead of running it at once, and it throws
                // IllegalStateException if the host has already saved its state; pressing back
                // later pops this entry and shows the category list again.
                transaction.commit();
                break;
            }

            case 16: {

                final ComboPurchaseHandler comboPurchaseHandler = (ComboPurchaseHandler) r;
                final ComboModel comboModel = (ComboModel) s;
                final Activity host = comboPurchaseHandler.activity;
                // Only CourseActivity and MainActivity hosts handle combo purchases. Any other
                // host ignores the click.
                if (host instanceof CourseActivity) {
                    final CourseActivity activity = (CourseActivity) host;
                    // Each host path parses the combo id itself, so a non-numeric id throws before
                    // any payment starts.
                    final int comboId = Integer.parseInt(comboModel.getId());
                    final String price = comboModel.getPrice();
                    final Activity context = comboPurchaseHandler.activity;
                    // Here the price string goes through priceHelper.toAmount, while the
                    // MainActivity path hands the raw string to RazorpayClickListener.
                    activity.paymentViewModel.initiatePayment(activity.paymentCallback, comboId,
                            activity.priceHelper.toAmount(price), context, 0, 0, 0);
                } else if (host instanceof MainActivity) {
                    final MainActivity activity = (MainActivity) host;
                    final int comboId = Integer.parseInt(comboModel.getId());
                    final String price = comboModel.getPrice();
                    final Activity context = comboPurchaseHandler.activity;
                    // paymentType is set before the dialog is built, so it is already 4 when any
                    // of the listeners below fire.
                    activity.paymentType = 4;
                    // A new dialog and binding are created on every click and replace the
                    // activity's previous ones. Theme 0 selects the dialog's default theme.
                    activity.paymentDialog = new BottomSheetDialog(activity, 0);
                    final PaymentLayoutBinding binding = activity.paymentsBinding =
                            PaymentLayoutBinding.inflate(activity.getLayoutInflater());
                    // MainActivityClickListener (coupon, types 3 and 4) reads the sheet as activity.binding.
                    activity.binding = binding;
                    // setContentView must come before the findViewById below, because the razorpay
                    // layout is looked up inside the dialog's own content.
                    activity.paymentDialog.setContentView(binding.getRoot());
                    activity.paymentDialog.setCanceledOnTouchOutside(true);
                    ((LinearLayout) activity.paymentDialog.findViewById(R.id.razorpay_layout))
                            .setOnClickListener(new RazorpayClickListener(activity, comboId, price, context, 0, 0));
                    // Coupon visibility follows the config, but the coupon click listener is
                    // attached either way.
                    if (activity.configHelper.isCouponEnabled()) {
                        // paymentsBinding and binding refer to the same inflated sheet, so a
                        // change made through either field shows in the dialog.
                        activity.paymentsBinding.couponLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.paymentsBinding.couponLayout.setVisibility(View.GONE);
                    }
                    activity.paymentsBinding.couponLayout.setOnClickListener(new MainActivityClickListener(activity, 3));
                    ((LinearLayout) activity.paymentsBinding.alternatePaymentLayout)
                            .setOnClickListener(new MainActivityClickListener(activity, 4));
                    // The new sheet is shown only after every listener is attached, so the first
                    // tap on it already reaches them.
                    if (!activity.paymentDialog.isShowing()) {
                        activity.paymentDialog.show();
                    }
                }
                break;
            }

            case 17: {

                final CounsellingHandler counsellingHandler = (CounsellingHandler) r;
                final CounsellingDataModel counsellingDataModel = (CounsellingDataModel) s;
                // The CounsellingActivity comes from the handler, not from the clicked view.
                final CounsellingActivity activity = counsellingHandler.activity;
                // The selection is stored on the activity first, because bindPaymentDetails below
                // reads the title and price from activity.selectedModel.
                activity.selectedModel = counsellingDataModel;
                // getCId() must be numeric, or parseInt throws before any dialog is built.
                activity.selectedCounsellingId = Integer.parseInt(counsellingDataModel.getCId());
                // Each click creates a new sheet and binding and overwrites the activity's
                // previous ones; listeners set on an older sheet stay with that sheet.
                activity.paymentDialog = new BottomSheetDialog(activity, 0);
                activity.paymentsBinding = PaymentLayoutBinding.inflate(activity.getLayoutInflater());
                activity.paymentDialog.setContentView(activity.paymentsBinding.getRoot());
                activity.paymentDialog.setCanceledOnTouchOutside(true);
                if (activity.configHelper.isCouponEnabled()) {
                    // With coupons on, status, input and applied-coupon row start empty and
                    // hidden, so each opened dialog shows no coupon applied.
                    activity.paymentsBinding.couponStatus.setText("");
                    ((EditText) activity.paymentsBinding.couponInput).setText("");
                    ((LinearLayout) activity.paymentsBinding.appliedCouponLayout).setVisibility(View.GONE);
                    activity.paymentsBinding.couponLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.paymentsBinding.couponLayout.setVisibility(View.GONE);
                }
                // CounsellingClickListener actions 0 and 1 are attached to the coupon and
                // alternate-payment rows even when the coupon row is GONE.
                activity.paymentsBinding.couponLayout.setOnClickListener(new CounsellingClickListener(activity, 0));
                ((LinearLayout) activity.paymentsBinding.alternatePaymentLayout)
                        .setOnClickListener(new CounsellingClickListener(activity, 1));
                // Empty strings stand in for the kicker and thumbnail. The price must parse as a
                // double, or NumberFormatException is thrown.
                AppUtils.bindPaymentDetails(activity.paymentsBinding, new PaymentDetailsModel("", ""),
                        activity.selectedModel.getCTitle(), Double.parseDouble(activity.selectedModel.getCPrice()));
                ((LinearLayout) activity.paymentsBinding.paymentLayout)
                        .setOnClickListener(new CounsellingClickListener(activity, 2));
                activity.paymentsBinding.razorpayLayout.setOnClickListener(new CounsellingClickListener(activity, 2)); // "Pay with Razorpay" pays as Pay now does
                ((LinearLayout) activity.paymentsBinding.paymentLayout).setVisibility(View.VISIBLE);
                // Only blank, the exact string "-1" and the exact string "0" hide the option. A
                // value such as "0.00" still shows it.
                final String installmentAmount = activity.selectedModel.getInstallmentAmount();
                // The installment option is hidden when no usable amount is set.
                activity.paymentsBinding.installmentLayout.setVisibility(AppUtils.isBlank(installmentAmount)
                        || Objects.equals(installmentAmount, "-1")
                        || Objects.equals(installmentAmount, "0") ? View.GONE : View.VISIBLE);
                activity.paymentsBinding.installmentLayout.setOnClickListener(new CounsellingClickListener(activity, 3));
                // show() runs last, after every visibility and listener is set, so the sheet first
                // appears fully configured.
                if (!activity.paymentDialog.isShowing()) {
                    activity.paymentDialog.show();
                }
                break;
            }

            case 18: {

                final ExamCategoryDialogHost examCategoryDialogHost = (ExamCategoryDialogHost) r;
                final CourseCategoryItem courseCategoryItem = (CourseCategoryItem) s;
                final ExamCategoryDialogHost.Listener listener = examCategoryDialogHost.listener;
                final String examCategory = courseCategoryItem.getExamCategory();
                // The listener must be a GoogleDriveCategoryFragment, or the cast throws.
                final Fragment fragment = (GoogleDriveCategoryFragment) listener;
                final GoogleDriveCoursesFragment coursesFragment = new GoogleDriveCoursesFragment(examCategory);
                // requireFragmentManager throws IllegalStateException when the fragment is not
                // attached. Case 15 uses getParentFragmentManager instead.
                final FragmentManager fragmentManager = fragment.requireFragmentManager();
                // The swap targets R.id.layout, the same container id as case 15, but in the
                // manager this fragment belongs to rather than its parent's.
                final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The tag string is shared by both calls, as in case 15.
                transaction.addToBackStack("GOOGLE_DRIVE_COURSE_CATEGORY");
                transaction.replace(R.id.layout, coursesFragment, "GOOGLE_DRIVE_COURSE_CATEGORY");
                transaction.commit();
                break;
            }

            case 19: {

                final ExamCategoryTabsHost examCategoryTabsHost = (ExamCategoryTabsHost) r;
                final CourseCategoryItem courseCategoryItem = (CourseCategoryItem) s;
                final ExamCategoryTabsHost.Listener listener = examCategoryTabsHost.listener;
                final String examCategory = courseCategoryItem.getExamCategory();
                // The listener must be a CourseTabsFragment whose categoryPager is already set.
                final CategoryPagerFragment pagerFragment = ((CourseTabsFragment) listener).categoryPager;
                // indexOf matches by String equality and returns -1 when the category is absent
                // from categoryList.
                pagerFragment.viewPager.setCurrentItem(pagerFragment.categoryList.indexOf(examCategory));
                break;
            }

            case 20: {

                final PricingPlansAdapter pricingPlansAdapter = (PricingPlansAdapter) r;
                final CoursePricingPlansModel coursePricingPlansModel = (CoursePricingPlansModel) s;
                // The listener is read from the adapter at click time and must be non-null then;
                // it receives the course first and the plan second.
                final PricingPlansAdapter.Listener listener = pricingPlansAdapter.listener;
                // The plan is paired with the adapter's single course, not a course held by the
                // item.
                final CourseModel course = pricingPlansAdapter.course;
                listener.onPlanSelected(course, coursePricingPlansModel);
                break;
            }

            case 21: {

                final DoubtCommentAdapter doubtCommentAdapter = (DoubtCommentAdapter) r;
                final DoubtCommentDataModel doubtCommentDataModel = (DoubtCommentDataModel) s;
                // Only the comment id reaches the listener, not the model.
                doubtCommentAdapter.listener.onCommentSelected(doubtCommentDataModel.getId());
                break;
            }

            case 22: {

                final DoubtCommentBinding doubtCommentBinding = (DoubtCommentBinding) r;
                final DoubtCommentDataModel doubtCommentDataModel = (DoubtCommentDataModel) s;
                // The root view's Context both builds the intent and starts it, so it must be able
                // to start activities.
                final Context context = doubtCommentBinding.getRoot().getContext();
                final Intent intent = new Intent(context, FullImageViewActivity.class);
                // The full-image screen gets only the image value, read under "image".
                intent.putExtra("image", doubtCommentDataModel.getImage());
                doubtCommentBinding.getRoot().getContext().startActivity(intent);
                break;
            }

            case 23: {

                final EmptyStateBinding emptyStateBinding = (EmptyStateBinding) r;
                final FacultyDataModel facultyDataModel = (FacultyDataModel) s;
                // EmptyStateBinding contributes nothing here but its root view's Context.
                final Context context = emptyStateBinding.getRoot().getContext();
                final Intent intent = new Intent(context, FacultyActivity.class);
                // The whole faculty model travels in the intent under "faculty".
                intent.putExtra("faculty", facultyDataModel);
                emptyStateBinding.getRoot().getContext().startActivity(intent);
                break;
            }

            // The only branch without locals: the clicked feed item goes straight to the view, and
            // what follows is up to showFeedDetail.
            case 24:
                ((FeedView) r).showFeedDetail((FeedDataModel) s);
                break;

            case 25: {

                final NavigationLiveClassAdapter navigationLiveClassAdapter = (NavigationLiveClassAdapter) r;
                final NavigationLiveClassDataModel navigationLiveClassDataModel = (NavigationLiveClassDataModel) s;
                Logger.debug(navigationLiveClassDataModel.toString());
                // The key is the literal string "model.getVideoId()", and the receiving activity
                // must read that exact key.
                navigationLiveClassAdapter.intent.putExtra("model.getVideoId()",
                        navigationLiveClassDataModel.getVideoId());
                // adapter.intent is one shared instance. Each click overwrites these two extras,
                // and any other extras stay from earlier use.
                navigationLiveClassAdapter.intent.putExtra("title", navigationLiveClassDataModel.getTitle());
                // The same Intent object is started on every click; its target is whatever the
                // adapter set when it built that intent.
                navigationLiveClassAdapter.activity.startActivity(navigationLiveClassAdapter.intent);
                break;
            }

            case 26: {

                final AllRecordYoutubeAdapter.ViewHolder viewHolder = (AllRecordYoutubeAdapter.ViewHolder) r;
                final AllRecordYoutubeClassModel allRecordYoutubeClassModel = (AllRecordYoutubeClassModel) s;
                // The activity is reached through the holder's adapter and also starts the viewer,
                // so the adapter must hold an activity when the click arrives.
                final Activity activity = viewHolder.adapter.activity;
                final Intent intent = new Intent(activity, PdfViewerActivity.class);
                // getFile_link and getSave_flag are passed as returned; nothing here checks them
                // for null or format.
                intent.putExtra("url", allRecordYoutubeClassModel.getFile_link());
                intent.putExtra("title", allRecordYoutubeClassModel.getTitle());
                // save_flag is passed on unchanged, together with the link and the title.
                intent.putExtra("save_flag", allRecordYoutubeClassModel.getSave_flag());
                viewHolder.adapter.activity.startActivity(intent);
                break;
            }

            case 27: {

                final FreeCourseTopicAdapter freeCourseTopicAdapter = (FreeCourseTopicAdapter) r;
                final YoutubeClassStudyModel youtubeClassStudyModel = (YoutubeClassStudyModel) s;
                final Context context = freeCourseTopicAdapter.context;
                final Intent intent = new Intent(context, FreeCourseTopicActivity.class);
                // The exam id comes from the adapter and the subject id from the clicked item.
                intent.putExtra("examid", freeCourseTopicAdapter.examId);
                intent.putExtra("subjectid", youtubeClassStudyModel.getSubjectid());
                // The adapter's context must be an Activity, because the intent carries no
                // FLAG_ACTIVITY_NEW_TASK.
                freeCourseTopicAdapter.context.startActivity(intent);
                break;
            }

            case 28: {

                // After the stream restarts, callOnClick runs the quality button's own click
                // listener, just as a tap on it would.
                final HlsQualityAdapter hlsQualityAdapter = (HlsQualityAdapter) r;
                final HlsQualityModel hlsQualityModel = (HlsQualityModel) s;
                // The listener must be a PlayerAdapter, or this cast throws.
                final PlayerAdapter player = (PlayerAdapter) hlsQualityAdapter.listener;
                // The current stream is replayed from the chosen quality's URL before anything
                // else happens.
                player.playStream(player.currentStream, hlsQualityModel.getUrl(), "", false);
                ((ImageView) player.binding.qualityButton).callOnClick();
                break;
            }

            default: {

                // Reached for q = 29 and for any value without a case. r must then be a
                // CategoryListHandler.
                final CategoryListHandler categoryListHandler = (CategoryListHandler) r;
                final CourseCategoryItem courseCategoryItem = (CourseCategoryItem) s;
                final Activity activity = categoryListHandler.activity;
                // Unlike case 15, which swaps fragments for the same kind of item, this branch
                // starts a new CategorizedCourseActivity screen.
                final Intent intent = new Intent(activity, CategorizedCourseActivity.class);
                // The category travels as a string under "category" to CategorizedCourseActivity.
                intent.putExtra("category", courseCategoryItem.getExamCategory());
                categoryListHandler.activity.startActivity(intent);
                break;
            }
        }
    }
}
