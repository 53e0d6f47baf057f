/*
 * Builds the home screen and lets the user buy from it. onCreate takes view models (two of them
 * are aliases of fields set up by BuyingActivity), binds five lists, and wires header buttons and
 * many shortcuts that each open one screen. It then calls load and requests the pop-ups once.
 * Server answers come back through the view interfaces this class implements. refresh rebuilds the
 * slider, the show methods hand lists to their adapters, and showPopUps opens one dialog and saves
 * those pop-ups as shown. Purchases go through the parent: showPaymentSheet stores the shown
 * sheet's binding in binding, and showDiscount applies a coupon to whatever sheet binding last
 * holds.
 */
package com.appx.core.activity;

import com.appx.core.model.StudyModel;
import app.download.StudyListAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amplifyframework.devmenu.SharedClickListener;
import com.appx.core.model.AppCategoryDataModel;
import com.appx.core.model.CourseModel;
import com.appx.core.model.DiscountModel;
import com.appx.core.model.FeedDataModel;
import com.appx.core.model.InstructorDataItem;
import com.appx.core.model.PaymentDetailsModel;
import com.appx.core.model.PopUpModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.model.SliderModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.life.timecourses.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.CourseCouponClickListener;
import app.listeners.CourseOptionClickListener;
import app.listeners.DismissAndRouteClickListener;
import app.listeners.MainActivityClickListener;
import app.download.ComboPurchaseHandler;
import app.download.RowsAdapter;
import app.download.ShareableCourseAdapter;
import app.testseries.BlockedAppsFragment;
import app.utils.AppUtils;
import app.view.AppCategoryView;
import app.view.FeedView;
import app.view.InstructorListView;
import app.view.ProfileView;
import app.view.QuizView;
import app.view.RefreshView;
import app.view.StudyView;
import app.view.ShareView;
import app.viewmodel.CourseResponseCallback;
import app.viewmodel.DataCallback;
import app.viewmodel.DynamicLinkViewModel;
import app.viewmodel.FeedViewModel;
import app.viewmodel.HomeViewModel;
import app.viewmodel.PaymentViewModel;
import app.viewmodel.HomePopUpCallback;
import app.viewmodel.PopUpViewModel;
import app.viewmodel.PurchaseViewModel;
import app.viewmodel.YoutubeCallback;
import app.viewmodel.YoutubeViewModel;
import app.config.PageTokens;
import databinding.PaymentLayoutBinding;
import fragment.PopUpScreen;

/**
 * The home screen: header actions (MainActivityClickListener), the dashboard (slider, app
 * categories, instructors, courses to share, feed), the pop-ups and the blocked-apps
 * check. It is a buying screen too: the hubs and listeners buy courses from it.
 */
public class MainActivity extends BuyingActivity implements StudyView, RefreshView, AppCategoryView, InstructorListView, ProfileView, FeedView,
        ShareView, QuizView, PopUpScreen {
    public static int staticFlag;
    public HomeViewModel homeViewModel;
    public PopUpViewModel popUpViewModel;
    public FeedViewModel feedViewModel;
    public DynamicLinkViewModel dynamicLinkViewModel;
    public YoutubeViewModel youtubeViewModel;
    public PurchaseViewModel purchaseViewModel;
    public PaymentViewModel configHelper;
    /**
     * Each RowsAdapter gets a function giving a row's texts and an optional per-row binder;
     * categories pass null as the binder.
     */
    public final RowsAdapter<AppCategoryDataModel> categories = new RowsAdapter<>(c -> new String[]{c.getTitle()}, null);
    /**
     * An instructor row opens TeacherDetailsActivity with the teacherId and teacherName extras.
     */
    public final RowsAdapter<InstructorDataItem> instructors = new RowsAdapter<>(i -> new String[]{i.getName(), i.getSubject()}, (row, i) -> row.setOnClickListener(v ->
            startActivity(new Intent(this, TeacherDetailsActivity.class).putExtra("teacherId", i.getId()).putExtra("teacherName", i.getName()))));
    /**
     * The cast to FeedView chooses which SharedClickListener constructor the feed rows use.
     */
    public final RowsAdapter<FeedDataModel> feed = new RowsAdapter<>(f -> new String[]{f.getTitle(), f.getDatetime()},
            (row, f) -> row.setOnClickListener(new SharedClickListener((FeedView) this, f)));
    public ShareableCourseAdapter courses;
    /** The combos on sale; a row buys through the hub's case 16 (its sheet's coupon is MainActivityClickListener 3 and 4). */
    public ComboPurchaseHandler combos;
    public Dialog popupDialog, passwordDialog, activeDialog;
    public BottomSheetDialog purchaseDialog;
    public PaymentLayoutBinding binding, paymentsBinding;
    /**
     * discountItemId and discountItemType hold the item of the payment sheet shown last, written
     * in showPaymentSheet.
     */
    public int isBookSelected, paymentType, discountItemId, discountItemType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // homeViewModel and courseViewModel name the same object, so listeners added through
        // either one reach the same view model.
        homeViewModel = courseViewModel;
        homeViewModel.addUserListener(this); // one signed-in device: a sign-in elsewhere logs this one out
        popUpViewModel = new ViewModelProvider(this).get(PopUpViewModel.class);
        feedViewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        dynamicLinkViewModel = new ViewModelProvider(this).get(DynamicLinkViewModel.class);
        youtubeViewModel = new ViewModelProvider(this).get(YoutubeViewModel.class);
        purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        // configHelper is simply another name for the parent's paymentViewModel.
        configHelper = paymentViewModel;
        courses = new ShareableCourseAdapter(this);
        list(R.id.home_categories, categories, RecyclerView.VERTICAL);
        list(R.id.home_instructors, instructors, RecyclerView.VERTICAL);
        list(R.id.home_courses, courses, RecyclerView.HORIZONTAL);
        list(R.id.home_feed, feed, RecyclerView.VERTICAL);
        // combos is assigned here, before load runs below, because load's combo callback calls
        // combos.show and would otherwise hit a null field.
        list(R.id.home_combo_list, combos = new ComboPurchaseHandler(this), RecyclerView.VERTICAL);
        // MainActivityClickListener modes 0, 1 and 2 serve preferences, notifications and search;
        // the settings button opens the prompt instead.
        findViewById(R.id.home_preferences).setOnClickListener(new MainActivityClickListener(this, 0));
        findViewById(R.id.home_notifications).setOnClickListener(new MainActivityClickListener(this, 1));
        findViewById(R.id.home_search).setOnClickListener(new MainActivityClickListener(this, 2));
        findViewById(R.id.home_settings).setOnClickListener(v -> showSettingsPrompt());
        open(R.id.home_qr, QRScannerActivity.class);
        open(R.id.home_help, app.testseries.HelpActivity.class);
        open(R.id.home_quick_links, QuickLinksActivity.class);
        open(R.id.home_youtube, YoutubeChannelActivity.class);
        open(R.id.home_current_affairs, CurrentAffairsActivity.class);
        open(R.id.home_faculty, FacultyActivity.class);
        open(R.id.home_my_courses, MyCourseActivity.class);
        open(R.id.home_live_classes, LiveClassesActivity.class);
        open(R.id.home_all_courses, ExampurStyleCourseActivity.class);
        open(R.id.home_course_categories, CategorizedCourseActivity.class);
        open(R.id.home_combos, app.testseries.CombosActivity.class);
        open(R.id.home_counselling, CounsellingActivity.class);
        open(R.id.home_study_material, StudyMaterialActivity.class);
        // Unlike home_study_material, this shortcut passes type "2" to StudyMaterialActivity.
        findViewById(R.id.home_more_study).setOnClickListener(v -> startActivity(new Intent(this, StudyMaterialActivity.class).putExtra("type", "2")));
        open(R.id.home_pdf_notes, PDFNotesDynamicActivity.class);
        open(R.id.home_previous_papers, PreviousYearsPaperActivity.class);
        open(R.id.home_drive_courses, GoogleDriveCourseActivity.class);
        open(R.id.home_offline_centres, OfflineCenterCoursesActivity.class);
        open(R.id.home_downloads, DownloadsActivity.class);
        open(R.id.home_chat, AdminUserChatActivity.class);
        open(R.id.home_doubts, DoubtsActivity.class);
        ((SwipeRefreshLayout) findViewById(R.id.home_refresh)).setOnRefreshListener(this::load);
        load();
        cartViewModel.loadCheckoutSettings(); // the configuration (coupon row) and referral credits that every payment sheet reads
        // Requested once per creation rather than in load, so pulling to refresh does not bring
        // the pop-ups back.
        popUpViewModel.api.getPopupslider(-1, userSession.getUserId()).enqueue(new HomePopUpCallback(popUpViewModel, this));
        // savedInstanceState is null only on a fresh creation; after recreation the fragment
        // manager restores the existing fragment, and adding it again would create a duplicate.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(new BlockedAppsFragment(), "BlockedApps").commit();
    }

    /**
     * The list is laid out in the given orientation without reversing; showStudyItems reuses this
     * helper to swap in a new adapter.
     */
    private void list(int id, RecyclerView.Adapter<?> adapter, int orientation) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        list.setAdapter(adapter);
    }

    private void open(int id, Class<? extends Activity> screen) {
        // Each shortcut starts its screen with no extras.
        findViewById(id).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    /** The dashboard from the server: sliders (then refresh), categories, instructors, courses, feed; the channel's first videos are stored for the YouTube screen. */
    public void load() {
        homeViewModel.getSliderData(this, false);
        homeViewModel.getAppCategories(this);
        homeViewModel.getInstructors(this, 0);
        // Courses reach showFilteredCourses through CourseResponseCallback.
        buyViewModel.api.getPaidCourseResponseModel().enqueue(new CourseResponseCallback(buyViewModel, this));
        // The reply's combo list goes straight to the combo rows through the lambda.
        buyViewModel.api.getCombo(0, userSession.getUserId()).enqueue(new DataCallback<>(buyViewModel, this, body -> combos.show(body.getComboModelArrayList())));
        feedViewModel.fetchFeed("-1", this, false, 0);
        purchaseViewModel.loadStudyMaterial("1", this);
        // The key and channel id come from string resources, and ordering by "date" asks for the
        // newest items first.
        youtubeViewModel.api.getYoutubeData("snippet", getString(R.string.youtube_api_key), getString(R.string.youtube_channel_id), "date",
                PageTokens.DEFAULT, 2).enqueue(new YoutubeCallback(youtubeViewModel));
    }

    /** The settings prompt: its button opens the settings at the password (MainActivityClickListener type 5). */
    public void showSettingsPrompt() {
        // The button is given a null listener and then set after show(): getButton returns null
        // before show, and a listener attached this way does not dismiss the dialog by itself.
        passwordDialog = new AlertDialog.Builder(this).setTitle(R.string.home_settings).setMessage(R.string.home_change_password)
                .setPositiveButton(R.string.home_settings, null).show();
        ((AlertDialog) passwordDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MainActivityClickListener(this, 5));
    }

    /** The sliders are stored (SLIDER_LIST): the slider shows them; a course's slide (type 1) opens its page. */
    @Override
    public void refresh() {
        ((SwipeRefreshLayout) findViewById(R.id.home_refresh)).setRefreshing(false);
        // Old slides are removed first so a repeated refresh does not pile up duplicates.
        LinearLayout items = findViewById(R.id.home_slider_items);
        items.removeAllViews();
        for (SliderModel slider : homeViewModel.getSliderList()) {
            TextView slide = new TextView(this);
            slide.setText(slider.getTitle());
            slide.setPadding(24, 24, 24, 24);
            slide.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            slide.setTextColor(0xFFFFFFFF);
            // Only slides of type "1" can be tapped; others are plain labels.
            if ("1".equals(slider.getType()))
                slide.setOnClickListener(v -> startActivity(new Intent(this, FitAppSliderCourseActivity.class).putExtra("id", slider.getItemId())));
            items.addView(slide);
        }
    }

    @Override
    public void showAppCategories(List<AppCategoryDataModel> list) {
        categories.show(list);
    }

    @Override
    public void showInstructors(List<InstructorDataItem> list) {
        instructors.show(list);
    }

    @Override
    public void showFilteredCourses(List<CourseModel> list) {
        // The adapter's own list is cleared and refilled in place, and a null list leaves it
        // empty.
        courses.courses.clear();
        if (list != null) courses.courses.addAll(list);
        courses.notifyDataSetChanged();
    }

    @Override
    public void showFeeds(List<FeedDataModel> list) {
        feed.show(list);
    }

    /** A feed post (SharedClickListener case 24): its text in a dialog. */
    @Override
    public void showFeedDetail(FeedDataModel post) {
        // As with the settings prompt, the OK listener is set after show, so mode 7 decides what
        // the tap does.
        activeDialog = new AlertDialog.Builder(this).setTitle(post.getTitle()).setMessage(post.getDescription())
                .setPositiveButton(android.R.string.ok, null).show();
        ((AlertDialog) activeDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MainActivityClickListener(this, 7));
    }

    /** The unshown pop-ups (HomePopUpCallback): one card each, marked shown; a tap routes by its type. */
    @Override
    public void showPopUps(ArrayList<PopUpModel> popUps) {
        // Nothing is shown for a null or empty list, or while the activity is finishing, since a
        // dialog cannot attach to a finishing window.
        if (popUps == null || popUps.isEmpty() || isFinishing()) return;
        LinearLayout cards = new LinearLayout(this);
        cards.setOrientation(LinearLayout.VERTICAL);
        for (PopUpModel popUp : popUps) {
            TextView card = new TextView(this);
            card.setText(popUp.getTitle());
            card.setPadding(32, 32, 32, 32);
            card.setOnClickListener(new SharedClickListener(this, popUp));
            cards.addView(card);
        }
        popupDialog = new Dialog(this);
        popupDialog.setContentView(cards);
        popupDialog.show();
        // stored again as shown: HomePopUpCallback keeps a stored pop-up's isShown, so it does not come back
        List<PopUpModel> stored = popUpViewModel.getPopUps();
        // Stored pop-ups are matched by id: if ids A, B and C are stored and B was shown, only B
        // is marked. A null stored id would throw here.
        for (PopUpModel popUp : stored) for (PopUpModel shown : popUps) if (shown.getId().equals(popUp.getId())) popUp.setShown(true);
        // commit writes synchronously, so the flag is saved before this method returns.
        popUpViewModel.prefsEditor.putString("POP_UP_LIST", new com.google.gson.Gson().toJson(stored)).commit();
    }

    /** A course card's share (ClickHandler type 10): a link to the item, with the image, through DynamicLinkViewModel. */
    @Override
    public void showShareImage(String id, String title, String type, Bitmap bitmap) {
        dynamicLinkViewModel.createDynamicLink(id, title, type, bitmap);
    }

    @Override
    public void showShareText(String text) {
        AppUtils.shareText(this, text);
    }

    /** The payment sheet, as BuyingActivity shows it; the coupon listeners of this screen reach it as binding. */
    @Override
    public void showPaymentSheet(int id, int type, String name, String amount, int studyMaterial, int book, PaymentDetailsModel details) {
        // Stored before the parent builds the sheet, so listeners created during that call can
        // read them.
        discountItemId = id;
        discountItemType = type;
        super.showPaymentSheet(id, type, name, amount, studyMaterial, book, details);
        // Read after super so they refer to the sheet just built, not an earlier one.
        purchaseDialog = paymentDialog;
        binding = paymentsBinding = paymentDialogBinding;
        // Only course purchases have the Razorpay row rerouted; other item types keep what the
        // parent set up.
        if (type == PurchaseType.Course.getKey())
            binding.razorpayLayout.setOnClickListener(new DismissAndRouteClickListener(this, id, amount, this, book, studyMaterial));
    }

    /** The coupon's answer, on the sheet showing: a course's (showPaymentSheet) or a combo's (the hub's case 16), both kept as binding. */
    @Override
    public void showDiscount(DiscountModel discountModel) {
        showEmptyView();
        // binding must already hold a shown sheet's binding; before any sheet it is null.
        applyCoupon(binding, discountModel);
    }

    /** A home course card's options sheet (CourseOptionClickListener): a book or study material option only where the course has one. */
    public BottomSheetDialog showOptions(CourseModel course) {
        // optionsSheet calls the lambda once per option, giving each its own
        // CourseOptionClickListener.
        return ExampurStyleCourseActivity.optionsSheet(this, course, (sheet, type) -> new CourseOptionClickListener(this, sheet, course, type));
    }

    /** A course option of the course sheet (CourseOptionClickListener). */
    public void startPayment(int id, int type, String name, String amount, MainActivity activity, int studyMaterial, int book, PaymentDetailsModel details) {
        // Passes its arguments unchanged to the parent's makePayment, as startPurchase does.
        makePayment(id, type, name, amount, activity, studyMaterial, book, details);
    }

    /** Study material bought from its card (ClickHandler type 4). */
    public void startPurchase(int id, int type, String name, String amount, MainActivity activity, int studyMaterial, int book, PaymentDetailsModel details) {
        makePayment(id, type, name, amount, activity, studyMaterial, book, details);
    }

    /** The study-material cards (ClickHandler type 4 opens or buys one). */
    @Override
    public void showStudyItems(List<StudyModel> list) {
        // Every call builds a new adapter and replaces the previous one.
        list(R.id.home_study, new StudyListAdapter(this, list), RecyclerView.VERTICAL);
    }

    @Override
    public void showStudyEmpty() {
    }

    @Override
    protected View.OnClickListener couponListener(int type, int id) {
        // The parent asks for a coupon listener for each sheet it builds, keyed by item type and
        // id.
        return new CourseCouponClickListener(this, type, id);
    }

    @Override
    public View.OnClickListener upsellListener(CourseModel course) {
        // The parent asks for this listener for each upsell course it shows.
        return new SharedClickListener(this, course);
    }
}
