/*
 * Shows the unsigned-agreement page. Observed agreement state fills the image, tip, button text
 * and the cached agreement info, while the check icon toggles a local consent flag. The button
 * sends a sign request built from the cached info, but only when that info exists and the flag is
 * set. The fragment adds itself as a title bar height listener in onViewCreated, removes itself in
 * onDestroyView, and moves the image container's top margin when the height changes.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import databinding.SfcUnsignedBinding
import com.didi.sdk.business.api.AgreementApi
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AgreementRequests
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.home.api.SfcHomeApi
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.ScreenUtil
import com.didi.sdk.tools.utils.ktx.colorOf
import titlebar.OnTitleBarHeightChangedListener as TitleBarHeightListener
import model.AgreementState

/**
 * 顺风车未签约页：展示协议信息并提交签约
 */
class SFCUnSignedFragment : Fragment(), TitleBarHeightListener {

    /**
     * Inflated on first access with the fragment's own layoutInflater; onCreateView returns its
     * root and ignores the passed inflater and container.
     */
    private val binding: SfcUnsignedBinding by lazy { SfcUnsignedBinding.inflate(layoutInflater) }
    /**
     * Consent flag, false until the check icon is tapped; only toggleAgreePolicy changes it.
     */
    private var isAgreePolicy: Boolean = false
    /**
     * Latest observed info; it stays null until an emission carries info, and while null
     * submitAgreement stops with the fetch-failure toast.
     */
    private var signAgreementInfo: AgreementState.AgreementInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the listener added in setupListeners, so height changes no longer reach this
        // fragment once its views are gone.
        SfcHomeApi.instance().removeListener(this)
        super.onDestroyView()
    }


    override fun onTitleBarHeightChanged(topMargin: Int) {
        binding.svImgContainer.layoutParams =
            (binding.svImgContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.topMargin = topMargin
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateGradientHeaderHeight()
        setupListeners()
        observeAgreementInfo()

        OmegaTracker.instance().trackEvent("hh_sfc_recuit_pg_sw")
    }

    /**
     * 观察签约协议信息
     */
    private fun observeAgreementInfo() {
        // Tied to viewLifecycleOwner, so updates stop when this view is destroyed.
        SfcHomeApi.instance().agreementState().observe(viewLifecycleOwner, ::updateAgreementViews)
    }

    /**
     * 刷新协议视图
     *
     * @param info
     */
    private fun updateAgreementViews(info: AgreementState?) {
        // A null state or missing info clears the cached info and sets every view below to null.
        signAgreementInfo = info?.info
        binding.nivImg.loadImage(info?.info?.imageUrl)
        binding.tvAgreeTip.text = TextUtil.highlight(info?.info?.tipText, colorOf(R.color.color_1586F0))
        binding.tvAgreeBtn.text = info?.info?.buttonText
        //隐私内容监听
        binding.tvAgreeTip.setOnClickListener {
            if (!TextUtil.isEmpty(info?.info?.linkUrl)) {
                SchemeRouter.instance().route(
                    AppContextHolder.context(),
                    info?.info?.linkUrl ?: ""
                )
            }
        }
        // Re-applies the icon so it matches isAgreePolicy after the refresh.
        updateCheckIcon()
    }

    private fun setupListeners() {
        SfcHomeApi.instance().addListener(this)
        binding.ivCheckAgree.setOnClickListener { toggleAgreePolicy() }
        binding.tvAgreeBtn.setOnClickListener { submitAgreement() }
    }

    private fun toggleAgreePolicy() {
        isAgreePolicy = !isAgreePolicy
        updateCheckIcon()
    }

    private fun submitAgreement() {
        OmegaTracker.instance().trackEvent("hh_sfc_recuit_submit_ck")
        // Copied to a local val so the null check below smart-casts it for building the request.
        val agreementInfo = signAgreementInfo
        // Missing info is checked before consent, so when both are missing the user sees the
        // fetch-failure toast.
        if (agreementInfo == null) {
            ToastHelper2.instance().show(R.string.hh_sfc_get_agreement_fail_tip)
            return
        }
        if (!isAgreePolicy) {
            ToastHelper2.instance().show(R.string.hh_sfc_agree_policy_tip)
            return
        }
        AgreementApi.instance().sign(AgreementRequests.SignRequest().apply {
            // Always true here, because the earlier check returns when the flag is false.
            agreed = isAgreePolicy
            title = agreementInfo.detail?.title
            content = agreementInfo.detail?.content
            linkText = agreementInfo.detail?.linkText
            agreeButton = agreementInfo.detail?.agreeButton
            refuseButton = agreementInfo.detail?.refuseButton
            linkUrl = agreementInfo.linkUrl
            scene = agreementInfo.scene
            docId = agreementInfo.docId
        }, SignAgreementCallback())
    }

    private fun updateGradientHeaderHeight() {
        // The 1.0f forces float math, so fractions are kept until the end. For example, a 1080 px
        // width gives 1080*958/650 ≈ 1591.75, then times 444/1104 ≈ 640.2, truncated to 640 px.
        val height = ScreenUtil.screenWidth() * 1.0f * 958 / 650 * 444 / 1104
        binding.vGradientHeader.layoutParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height.toInt())
    }

    /**
     * Public; it picks the selected or unselected drawable from the current flag.
     */
    fun updateCheckIcon() {
        val iconRes =
            if (isAgreePolicy) R.drawable.hh_sfc_icon_check_selected else R.drawable.hh_sfc_icon_check_unselected
        binding.ivCheckAgree.setImageResource(iconRes)
    }

    companion object {
        fun newInstance(): Fragment {
            return SFCUnSignedFragment()
        }
    }
}
