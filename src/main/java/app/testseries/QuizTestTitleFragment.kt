/*
 * Shows the test titles of one quiz test series and opens the test, section-selection or
 * subjective screen for a chosen title. The view model drives it through the view callbacks:
 * showQuizTestSeriesDetail stores the series, fills the header and requests titles, and
 * showTestContents filters those titles into the adapter. Before starting a screen, the fragment
 * writes the selected title and a test status from 1 to 3 into TestSeriesViewModel. markForRefresh
 * makes the next onResume fetch the titles again, and pause, stop and destroy all go through
 * dismissDialog. Extension members at the end cast the loosely typed binding fields to concrete
 * view types.
 */
package app.testseries

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.ViewTreeObserver
import android.content.Context
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.download.TestTitleAdapter
import app.layout.binding.CouponItemBinding
import app.layout.binding.DialogTitleBinding
import app.layout.binding.ListItemViews
import app.logging.Logger
import app.utils.AppUtils
import app.utils.ImageLoader
import app.view.DiscountView
import app.view.TestSeriesListener
import app.view.TestTitleView
import app.viewmodel.TestSeriesViewModel

import com.appx.core.activity.TestActivity
import com.appx.core.activity.TestSectionActivity
import com.appx.core.activity.TestSubjectiveActivity
import com.appx.core.model.DiscountModel
import com.appx.core.model.QuizTestSeriesDataModel
import com.appx.core.model.TestPaperModel
import com.appx.core.model.TestPdfModel
import com.appx.core.model.TestSeriesModel
import com.appx.core.model.TestSubjectiveModel
import com.appx.core.model.TestTitleModel
import com.life.timecourses.R

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Acts as the title view, the discount view and the adapter listener at once, so the view model
 * and the adapter both call back into the same instance and share its binding and view model.
 */
class QuizTestTitleFragment : BaseFragment(),
    TestTitleView,
    DiscountView,
    TestTitleAdapter.Listener {

    /**
     * Left empty because quiz series reach this fragment through showQuizTestSeriesDetail instead.
     */
    override fun showTestSeriesDetail(model: TestSeriesModel) {

    }

    /**
     * Stays null until something assigns a sheet, and dismissDialog checks for null before
     * dismissing it.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var binding: ListItemViews
    lateinit var dialogBinding: DialogTitleBinding
    lateinit var paymentBinding: CouponItemBinding
    /**
     * Holds the full filtered title list from showTestContents, which can be longer than what the
     * adapter shows.
     */
    lateinit var recyclerList : List<TestTitleModel>
    lateinit var recyclerAdapter : TestTitleAdapter
    lateinit var testSeriesListener : TestSeriesListener
    /**
     * Set by showQuizTestSeriesDetail and read by showTestContents, onResume and the adapter
     * constructor; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var testSeriesModel : QuizTestSeriesDataModel
    lateinit var testSeriesViewModel : TestSeriesViewModel
    /**
     * Set by markForRefresh and cleared in onResume right before a refetch, so each mark causes a
     * single reload.
     */
    var needsRefresh : Boolean = false
    /**
     * Read from the fragment arguments; when null, the fetch calls send "-1" instead.
     */
    var subjectId : String? = null

    override fun hideDiscount() {
        showEmptyView()
    }

    /**
     * A title counts as available when the view model holds an attempt for it, which is what
     * status 2 and 3 depend on.
     */
    override fun isTestTitleAvailable(model: TestTitleModel): Boolean {
        return testSeriesViewModel.isAttemptPresent(model)
    }

    override fun setTestListEnabled(enabled: Boolean) {
        if (enabled) {
            showLoading()
        } else {
            showEmptyView()
        }
    }

    /**
     * With removeFlag the title is simply reloaded. Otherwise, only when online, a status is
     * derived: an attempt with a completed paper gives 3, an attempt without one gives 2, and no
     * attempt gives 1. Offline with removeFlag false, nothing happens.
     */
    override fun setTestTitleFlag(
        model: TestTitleModel,
        removeFlag: Boolean
    ) {
        if (removeFlag) {
            showLoading()
            this.testSeriesViewModel.loadTestTitle(model, this)
        } else if (AppUtils.isNetworkAvailable(baseContext)) {
            showLoading()
            // Because of the short-circuit &&, getTestPaper is only called for titles that already
            // have an attempt.
            if (this.isTestTitleAvailable(model) && this.getTestPaper(model).isCompleted) {
                showTestPosition(3)
            } else if (isTestTitleAvailable(model)) {
                showTestPosition(2)
            } else {
                showTestPosition(1)
            }
            // The status must be stored before showTestTitle runs, because that method reads it to
            // decide on the section screen.
            showEmptyView()
            showTestTitle(model)
        }
    }

    override fun setTestTitleSelected(
        model: TestTitleModel,
        selected: Boolean
    ) {
        testSeriesViewModel.selectTestTitle(this, model, selected)
    }

    override fun showSubjectiveDetail(subjectiveTestModel: TestSubjectiveModel?) {
        testSeriesViewModel.setSelectedSubjectiveTest(subjectiveTestModel)
        startActivity(Intent(activity, TestSubjectiveActivity::class.java))
    }

    /**
     * The PDF and subjective lists are accepted but not used; only the titles are shown.
     */
    override fun showTestContents(
        testTitleModelList: List<TestTitleModel>,
        testPdfModelList: List<TestPdfModel>,
        testSubjectiveModelList: List<TestSubjectiveModel>
    ) {
        if (!AppUtils.isEmptyList(testTitleModelList)) {
            binding.shareView.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
            binding.extraView.isRefreshing = false
            // A free series ("0") shows the content layout, but an offer price of zero or less
            // hides it again. For example, isPaid "0" with offerPrice 0 ends up hidden.
            if ("0" == testSeriesModel.isPaid) {
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                binding.contentLayout.visibility = View.GONE
            }
            if (testSeriesModel.offerPrice.toInt() <= 0) {
                binding.contentLayout.visibility = View.GONE
            }
            // This local list shadows the field and is copied into it below.
            val recyclerList: MutableList<TestTitleModel> = ArrayList()
            for (model in testTitleModelList) {
                // Unpaid series only list the free titles
                if ("0" == testSeriesModel.isPaid) {
                    if ("1" == model.freeFlag) {
                        recyclerList.add(model)
                    }
                    continue
                }
                recyclerList.add(model)
            }
            this.recyclerList = recyclerList
            recyclerAdapter.testTitleList.clear()
            // With 25 titles the field keeps all 25, but the cleared adapter receives only items 0
            // to 9 through addTestTitles. With 10 or fewer, the adapter's list is replaced
            // outright and fully redrawn.
            if (this.recyclerList.size > 10) {
                recyclerAdapter.addTestTitles(this.recyclerList.subList(0, 10))
            } else {
                recyclerAdapter.testTitleList = this.recyclerList
                recyclerAdapter.notifyDataSetChanged()
            }
            return
        }
        // When the title list is empty, a toast is shown and the header replaces the list.
        Toast.makeText(baseContext, "No Data", Toast.LENGTH_SHORT).show()
        binding.shareView.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
    }

    /**
     * Throws NullPointerException on a null title, after it has already been stored as selected.
     * The section screen opens only when showSectionSelector is "1" and the stored status is 1 (no
     * attempt yet); every other case opens TestActivity. Both intents carry isQuizTestSeries =
     * true.
     */
    override fun showTestTitle(testTitleModel: TestTitleModel?) {
        testSeriesViewModel.setSelectedTestTitle(testTitleModel)
        showEmptyView()
        if ("1" == testTitleModel!!.showSectionSelector) {
            if (testSeriesViewModel.getTestStatus() == 1) {
                val intent = Intent(baseContext, TestSectionActivity::class.java)
                intent.putExtra("isQuizTestSeries", true)
                baseContext.startActivity(intent)
                return
            }
        }
        val intent = Intent(baseContext, TestActivity::class.java)
        intent.putExtra("isQuizTestSeries", true)
        baseContext.startActivity(intent)
    }

    override fun getTestPaper(model: TestTitleModel): TestPaperModel {
        return testSeriesViewModel.getTestPaper(model)
    }

    /**
     * Builds a new title-less dialog with a transparent background on each call and replaces
     * dialogBinding. The close button's listener receives the title, this fragment and the dialog,
     * so it can act on all three.
     */
    override fun showTestTitleDetail(testTitleModel: TestTitleModel) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialogBinding = DialogTitleBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.closeButton.setOnClickListener(
            DialogTitleClickListener(
                testTitleModel,
                this,
                dialog,
            )
        )
        dialog.show()
    }

    /**
     * Stops the refresh spinner and swaps the list for the header, and the content layout is
     * hidden too.
     */
    override fun showTestLoading() {
        binding.extraView.isRefreshing = false
        binding.shareView.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
    }

    override fun markForRefresh() {
        needsRefresh = true
    }

    /**
     * Only stores the position as the test status in the view model; showTestTitle reads it later.
     */
    override fun showTestPosition(position: Int) {
        this.testSeriesViewModel.setTestStatus(position)
    }

    override fun showDiscountEmpty() {
        showLoading()
    }

    /**
     * Both outcomes hide the coupon entry and show the status row. A null discount gives a red
     * cross with the invalid-coupon text. Otherwise a green check is shown with text such as
     * "<applied text> - <couponMessage>".
     */
    override fun showDiscount(discount: DiscountModel?) {
        showEmptyView()
        if (discount == null) {
            paymentBinding.couponLayout.visibility = View.GONE
            paymentBinding.statusLayout.visibility = View.VISIBLE
            val comp: ImageView = paymentBinding.statusIcon
            val icon: Drawable? = ResourcesCompat
                .getDrawable(
                    resources,
                    R.drawable.ic_clear_red,
                    requireActivity().theme
                )
            comp.setImageDrawable(icon)
            paymentBinding.statusText.setTextColor(
                ContextCompat.getColor(
                    baseContext,
                    R.color.red_900,
                )
            )
            paymentBinding.statusText.text =
                requireActivity().resources.getString(R.string.invalid_coupon)
            return
        }
        paymentBinding.couponLayout.visibility = View.GONE
        paymentBinding.statusLayout.visibility = View.VISIBLE
        val comp: ImageView = paymentBinding.statusIcon
        val icon: Drawable? = ResourcesCompat
            .getDrawable(
                resources,
                R.drawable.ic_check_green,
                requireActivity().theme
            )
        comp.setImageDrawable(icon)
        paymentBinding.statusText.setTextColor(
            ContextCompat.getColor(
                baseContext,
                R.color.success,
            )
        )
        val statusText: TextView = paymentBinding.statusText
        val string: String = String.format(
            "%s - %s",
            requireActivity().resources.getString(R.string.coupon_applied_successfully),
            discount.couponMessage
        )
        statusText.text = string
    }

    /**
     * Runs from onPause, onStop and onDestroy, so showEmptyView is called on each of those
     * lifecycle steps even when no sheet is showing.
     */
    fun dismissDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }
        showEmptyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's XML layout parameters are not applied.
        val view = inflater
            .inflate(R.layout.fragment_quiz_test_title_layout, null, false)
        // Every bound view is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        // The arguments are positional and must follow the ListItemViews constructor order. The
        // root cast throws ClassCastException if the layout root is not a RelativeLayout.
        binding = ListItemViews(
            view as RelativeLayout,
            requireChild(R.id.buy_now),
            requireChild(R.id.feature_1),
            requireChild(R.id.feature_2),
            requireChild(R.id.feature_3),
            requireChild(R.id.mock_test_layout),
            requireChild(R.id.name),
            requireChild(R.id.nested_scroll),
            requireChild(R.id.no_data_image),
            requireChild(R.id.no_data_layout),
            requireChild(R.id.no_data_text),
            requireChild(R.id.no_network_layout),
            requireChild(R.id.offer_price),
            requireChild(R.id.package_image),
            requireChild(R.id.price),
            requireChild(R.id.share),
            requireChild(R.id.share_layout),
            requireChild(R.id.share_tv),
            requireChild(R.id.swipe_refresh),
            requireChild(R.id.test_title_list)
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        // needsRefresh is cleared before fetching, so a fetch that marks the fragment again leads
        // to one more reload on the next resume.
        viewModel.resume()
        if (needsRefresh) {
            needsRefresh = false
            testSeriesViewModel.fetchTestTitles(
                this@QuizTestTitleFragment,
                testSeriesModel.id,
                subjectId ?: "-1"
            )
        }
    }

    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    /**
     * The order matters: requireArguments throws IllegalStateException without arguments, and the
     * activity cast throws ClassCastException if the host is not a TestSeriesListener. The view
     * model is scoped to this fragment and gets the view attached before the adapter and the
     * initial showTestContents, which uses the view model's cached titles.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        subjectId = requireArguments().getString("subjectId")
        testSeriesListener = activity as TestSeriesListener
        testSeriesViewModel =
            ViewModelProvider(this).get(TestSeriesViewModel::class.java)
        testSeriesViewModel.attachView(this)
        recyclerAdapter = TestTitleAdapter(
            activity,
            this,
            TestSeriesModel(testSeriesModel),
            this,
            null
        )
        recyclerAdapter.setHasStableIds(true)
        binding.shareView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.shareView.adapter = recyclerAdapter
        showTestContents(
            testSeriesViewModel.testTitles,
            ArrayList<TestPdfModel>(),
            ArrayList<TestSubjectiveModel>()
        )
        binding.extraView.setOnRefreshListener(SwipeRefreshListener(this))
        // The same listener class is shared by both views, with 0 and 1 telling the two click
        // targets apart.
        binding.container.setOnClickListener(TestTitleClickListener(this, 0))
        binding.actionLayout.setOnClickListener(TestTitleClickListener(this, 1))
        binding.badgeView.viewTreeObserver.addOnScrollChangedListener(ScrollChangedListener(this))
    }

    /**
     * The model is stored before the fetch because the title callbacks read it. The header fields
     * receive the title, the formatted offer price, the three features and the logo; the binding
     * names do not describe what each one shows.
     */
    override fun showQuizTestSeriesDetail(testSeriesModel: QuizTestSeriesDataModel) {
        this.testSeriesModel = testSeriesModel
        testSeriesViewModel.fetchTestTitles(
            this,
            testSeriesModel.id,
            subjectId ?: "-1"
        )
        Logger.log("Quiz Test Series : %s", testSeriesModel.toString())
        binding.durationView.text = testSeriesModel.title
        binding.statusView.text = AppUtils.formatPrice(testSeriesModel.offerPrice)
        binding.titleView.text = testSeriesModel.feature1
        binding.subtitleView.text = testSeriesModel.feature2
        binding.dateView.text = testSeriesModel.feature3
        ImageLoader.load(
            baseContext,
            binding.progressView, testSeriesModel.logo
        )
    }

    companion object {
        const val NO_FLAG = 0
    }
}

// ListItemViews keeps most views as Object (three layouts share it). In this fragment's layout the root is
// iconView, shareView a RecyclerView, extraView a SwipeRefreshLayout, badgeView a NestedScrollView and
// headerLayout a RelativeLayout; these read them as such.
private val ListItemViews.root: View get() = iconView as View
/**
 * Each of these extensions casts its receiver to the concrete view, so using one on the wrong
 * binding field throws ClassCastException.
 */
private var Any.visibility: Int
    get() = (this as View).visibility
    set(value) { (this as View).visibility = value }
private var Any.isRefreshing: Boolean
    get() = (this as SwipeRefreshLayout).isRefreshing
    set(value) { (this as SwipeRefreshLayout).isRefreshing = value }
private var Any.layoutManager: RecyclerView.LayoutManager?
    get() = (this as RecyclerView).layoutManager
    set(value) { (this as RecyclerView).layoutManager = value }
private var Any.adapter: RecyclerView.Adapter<*>?
    get() = (this as RecyclerView).adapter
    set(value) { (this as RecyclerView).adapter = value }
private fun Any.setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) =
    (this as SwipeRefreshLayout).setOnRefreshListener(listener)
private val Any.viewTreeObserver: ViewTreeObserver get() = (this as View).viewTreeObserver
/**
 * Resolves to requireContext(), so it throws IllegalStateException while the fragment is not
 * attached.
 */
private val BaseFragment.baseContext: Context get() = requireContext()
