/*
 * Shows rewards and the points balance from the activity-scoped ShopsViewModel and runs the redeem
 * flow for a tapped reward. onViewCreated wires the pull-to-refresh listener and the LiveData
 * observers, all scoped to the view lifecycle, and onDestroyView drops the binding. Tapping a
 * reward stores it in reward and opens a confirmation dialog whose buttons go through
 * confettiCallback. On confirmation that callback shows a full-screen confetti dialog and launches
 * VoucherIssueTask. When the animation ends, directBuyCallback schedules a RewardDialogRunnable
 * after 600 ms for "DirectBuy" rewards and otherwise sets mutableProcessing to true.
 */
package nl.ralrotia.loyalty.ui.main

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.auth.Reward
import app.auth.SessionPrefs
import app.callback.ActionCallback
import app.callback.ConfirmCallback
import app.di.ActionClickListener
import app.di.AnimationEndListener
import app.di.ClickHandler
import app.di.MessageDialog
import app.di.PointsToolbar
import app.ui.AppBarFragment
import app.ui.BaseRewardFragment
import app.ui.RewardActionListener
import app.ui.RewardDataListener
import app.ui.RewardDialogRunnable
import app.ui.RewardObserver
import app.ui.RewardsAdapter
import app.util.AppUtils
import app.viewmodel.coroutines.VoucherIssueTask
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.bakkerswart.bakkerswart.R
import nl.bakkerswart.bakkerswart.databinding.ConfettiDialogBinding
import nl.bakkerswart.bakkerswart.databinding.FragmentRewardsBinding
import nl.ralrotia.loyalty.api.loadCircleImage
import nl.ralrotia.loyalty.api.openUrlInFragment
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel

@AndroidEntryPoint
class RewardFragment : BaseRewardFragment(R.layout.fragment_rewards), RewardActionListener {


    @JvmField
    var amount: Double? = null
    var reward: Reward? = null
    @JvmField
    var confettiDialog: Dialog? = null
    @JvmField
    var appBarHelper: PointsToolbar? = null
    @JvmField
    var rewardsAdapter: RewardsAdapter? = null
    @JvmField
    var voucherDialog: MessageDialog? = null
    @Inject
    lateinit var persistenceService: SessionPrefs
    @JvmField
    var binding: FragmentRewardsBinding? = null

    @JvmField
    var pointLabel: String = ""
    @JvmField
    var pointsLabel: String = ""

    val viewModel: ShopsViewModel by activityViewModels()

    override fun setupAppBar(appBarLayoutHelper: PointsToolbar, scanButtonConfigurer: AppBarFragment.AppBarContract.ToolbarOffsetListener) {
        appBarLayoutHelper.setStyle(1)
        appBarLayoutHelper.setPointsVisible(true)
        // This assumes the host activity is MainActivity, and any other host throws
        // ClassCastException here.
        appBarLayoutHelper.setTitle((activity as MainActivity).customerName)
        appBarHelper = appBarLayoutHelper
        scanButtonConfigurer.onOffsetChanged(View.VISIBLE)
    }

    override fun onRetry() {
        viewModel.mutableRefreshing.postValue(true)
        NavHostFragment.findNavController(this).navigate(R.id.action_manage_participants)
    }

    override fun onRewardClicked(reward: Reward) {
        // The reward is saved here because confettiCallback receives only a boolean and reads the
        // reward to issue from this field.
        this.reward = reward
        val dialog = MessageDialog(requireActivity())
        dialog.binding.title.text = getString(R.string.active_voucher)
        val points = reward.points.toInt()

        // Only more than one point takes pointsLabel. Exactly one point, or less, takes
        // pointLabel.
        val message = if (reward.points > 1) {
            getString(R.string.active_voucher_confirm_message, points, pointsLabel, reward.title)
        } else {
            getString(R.string.active_voucher_confirm_message, points, pointLabel, reward.title)
        }
        dialog.setMessage(message)

        val logoUrl = reward.shopLogoUrl
        val shopName = reward.shopName
        dialog.binding.companyInfoParent.visibility = View.VISIBLE
        dialog.binding.companyName.text = shopName
        // The logo is loaded only when a URL is present, and the company row is shown either way.
        if (logoUrl != null) {
            loadCircleImage(logoUrl, dialog.binding.shopLogo)
        }
        dialog.binding.confirmButton.text = getString(R.string.active_voucher_title)
        val callback = confettiCallback
        // Close and confirm both go through confettiCallback, which acts only when it is called
        // with true.
        dialog.binding.closeButton.setOnClickListener(ActionClickListener(callback, dialog, 2))
        dialog.binding.confirmButton.setOnClickListener(ClickHandler(callback, dialog, 2))
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentRewardsBinding.bind(view)
        // The observers use viewLifecycleOwner so they stop when the view is destroyed and are not
        // added twice when the view is recreated.
        binding?.run {
            refreshLayout.setOnRefreshListener(RewardDataListener(this@RewardFragment, 0))

            viewModel.balance.observe(viewLifecycleOwner, RewardObserver(this@RewardFragment, 0))
            // A single listener receives updates from the LiveData that AppUtils.mergeLiveData
            // builds from rewards and the shop selector.
            AppUtils.mergeLiveData(viewModel.rewards, viewModel.mutableShopSelector)
                .observe(viewLifecycleOwner,
                RewardDataListener(this@RewardFragment, 1))
            viewModel.loading.observe(viewLifecycleOwner, RewardObserver(this@RewardFragment, 1))
            viewModel.noShops.observe(viewLifecycleOwner, RewardDataListener(this@RewardFragment, 2))
            viewModel.mutableSelectedShop.observe(viewLifecycleOwner, RewardObserver(this@RewardFragment, 2))
            viewModel.processing.observe(viewLifecycleOwner, RewardDataListener(this@RewardFragment, 3))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment does not hold the destroyed view hierarchy. Any
        // code that reads binding must cope with null.
        binding = null
    }

    /**
     * This is a property set at construction. It refers to directBuyCallback only when invoked, so
     * the later declaration is already initialised by then. It does nothing on false or when no
     * reward was stored.
     */
    val confettiCallback: ConfirmCallback = ConfirmCallback { confirmed ->
        if (confirmed) {
            val reward = reward ?: return@ConfirmCallback
            val activity = requireActivity()
            val confettiDialog: Dialog?
            if (activity.isFinishing) {
                confettiDialog = null
            } else {
                // Full screen white dialog without dimming that plays the confetti animation
                confettiDialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                confettiDialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                confettiDialog.setCancelable(false)
                val window = confettiDialog.window!!
                val attributes = window.attributes
                // This clears only the FLAG_DIM_BEHIND bit and keeps every other window flag.
                attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                window.attributes = attributes
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // requestWindowFeature must come before setContentView, because Android throws if
                // a window feature is requested after content is set.
                confettiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val confettiBinding = ConfettiDialogBinding.inflate(activity.layoutInflater)
                confettiDialog.setContentView(confettiBinding.root)
                // When the animation ends, control passes to directBuyCallback.
                confettiBinding.confettiAnimationView.addAnimatorListener(AnimationEndListener(directBuyCallback))
                confettiBinding.confettiAnimationView.playAnimation()
            }
            // The dialog is stored in the field so it stays reachable after this lambda returns.
            this@RewardFragment.confettiDialog = confettiDialog
            confettiDialog?.show()
            viewModel.launchExceptional(VoucherIssueTask(viewModel, reward, true, null))
        }
    }

    override fun onShopNameClicked(url: String) {
        openUrlInFragment(url, this)
    }

    val directBuyCallback: ActionCallback = object : ActionCallback {
        override fun onComplete() {
            if (reward?.type == "DirectBuy") {
                // Handler() takes the looper of the calling thread, so this branch needs a thread
                // that has one.
                Handler().postDelayed(RewardDialogRunnable(this@RewardFragment, 1)
                , 600
                )
            } else {
                // Setting value directly requires the main thread, unlike the postValue call in
                // onRetry.
                viewModel.mutableProcessing.value = true
            }
        }
    }
}
