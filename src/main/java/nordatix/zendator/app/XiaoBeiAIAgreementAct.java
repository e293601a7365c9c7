/*
 * Shows a fixed user agreement on one screen with a back button that closes it. Its three
 * lifecycle hooks split the work: initBinding inflates the layout and keeps the binding, initView
 * places the title bar below the status bar, colours the status bar and fills in the agreement
 * text, and initListener wires the back button. Both initView and initListener read the binding
 * field, so initBinding must run before either of them. Other screens open it through the static
 * start method.
 */
package nordatix.zendator.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.XiaoBeiAiAgreementActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;

public class XiaoBeiAIAgreementAct extends BaseCompatAct {

    /**
     * Stays null until initBinding assigns it, so any hook that reads it before then would throw a
     * NullPointerException.
     */
    private XiaoBeiAiAgreementActBinding binding;

    @Override
    public void initListener() {
        super.initListener();

        // The method reference fits View.OnClickListener, so a tap on the back button closes this
        // screen.
        binding.backButton.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // DataBindingUtil.setContentView inflates the layout, makes it the activity's content view
        // and returns the generated binding. A separate setContentView call afterwards would
        // replace this view hierarchy and leave the binding pointing at detached views.
        binding = DataBindingUtil.setContentView(this, R.layout.xiao_bei_ai_agreement_act);
    }

    @Override
    public void initView() {
        super.initView();
        // Adds a top margin equal to the status bar height, so the title row sits below the status
        // bar instead of under it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleLayout);
        // Sets the status bar to the page colour resource so the bar blends with the page
        // background.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.page_color));

        // The whole agreement is one hard-coded string with newline breaks, shown in the view
        // named titleText rather than taken from a string resource. Any change to the wording
        // means editing this literal.
        binding.titleText.setText("1. 协议确认与接受\n" +
                "1.1 欢迎使用小贝AI大模型（以下简称\"本服务\"或\"小贝AI\"）。本服务由示例数码工作室（以下简称\"我们\"或\"公司\"）提供。\n" +
                "1.2 本协议是您（以下简称\"用户\"或\"您\"）与公司之间关于使用小贝AI大模型服务所订立的协议。在您使用本服务前，请仔细阅读本协议全部内容。一旦您开始使用本服务，即视为您已充分理解并同意接受本协议所有条款的约束。\n" +
                "1.3 如您未满18周岁，请在法定监护人的陪同下阅读本协议，并在取得监护人同意后使用本服务。\n" +
                "2. 服务内容与使用规范\n" +
                "2.1 服务内容\n" +
                "小贝AI大模型是基于生成式人工智能技术的对话式信息服务，可提供健康咨询、睡眠分析、护理建议、日常问答等智能化内容生成服务。\n" +
                "2.2 使用限制\n" +
                "您承诺不得利用本服务从事以下行为：\n" +
                "输入、生成或传播违法违规内容，包括但不限于危害国家安全、淫秽色情、暴力恐怖、虚假信息等；\n" +
                "侵犯他人知识产权、肖像权、隐私权等合法权益；\n" +
                "将生成的内容用于医疗诊断、治疗决策或替代专业医疗建议；\n" +
                "对本服务进行反向工程、反向编译或试图获取源代码、模型参数；\n" +
                "利用自动化手段（爬虫、脚本等）大规模调用API或干扰服务正常运行。\n" +
                "2.3 医疗免责声明\n" +
                "重要提示：小贝AI生成的所有健康相关内容仅供参考，不构成医疗诊断、治疗建议或用药指导。对于孕产妇、泛年龄及婴幼儿的健康管理，您应始终咨询具有执业资质的医疗机构和医务人员。因依赖AI生成内容而延误就医或采取不当措施造成的后果，公司不承担责任。\n" +
                "3. 用户账号与数据\n" +
                "3.1 账号注册\n" +
                "使用本服务需注册公司旗下账号。您应提供真实、准确的个人信息，并妥善保管账号密码。因账号被盗用或保管不当导致的损失，由您自行承担。\n" +
                "3.2 数据收集与使用\n" +
                "我们可能会收集以下信息：\n" +
                "对话内容：您输入的文本、语音及上传的图片（用于生成回复）；\n" +
                "设备信息：设备型号、操作系统、IP地址等；\n" +
                "健康数据：如睡眠监测数据、心率变异性指标（仅在您主动授权同步硬件设备数据时收集）。\n" +
                "3.3 数据保护承诺\n" +
                "我们严格遵守《个人信息保护法》《数据安全法》及《生成式人工智能服务管理暂行办法》；\n" +
                "健康敏感数据采用端到端加密存储，仅用于改善服务质量，不会向第三方出售或用于广告定向；\n" +
                "对话数据将依法进行匿名化处理后用于模型训练优化，您可通过设置关闭\"数据改进计划\"。\n" +
                "3.4 内容审核\n" +
                "我们建立了内容安全审核机制，对输入和输出内容进行实时监测。对于违反法律法规或公序良俗的内容，我们有权拒绝响应并保留相关记录。\n" +
                "4. 知识产权\n" +
                "4.1 服务知识产权\n" +
                "小贝AI相关的算法、模型、软件、界面设计、商标等全部知识产权归公司所有。本协议不授予您任何形式的知识产权许可。\n" +
                "4.2 生成内容权属\n" +
                "您通过本服务生成的内容（如健康报告、分析建议），其知识产权归您所有。您同意授予公司全球范围内、免费的、非独占的使用权，用于改善服务、学术研究及必要的法律合规。\n" +
                "4.3 输入内容保证\n" +
                "您保证对输入的内容拥有合法权利，且该内容不侵犯任何第三方权益。因输入内容导致的侵权纠纷，由您独立承担责任。\n" +
                "5. 服务变更与终止\n" +
                "5.1 我们保留随时修改、中断或终止部分或全部服务的权利。如涉及重大变更，我们将提前30日通过公告或推送通知您。\n" +
                "5.2 如您违反本协议约定，我们有权暂停或终止向您提供服务，并保留追究法律责任的权利。\n" +
                "5.3 服务终止后，我们将按照法律法规要求保留或删除您的相关数据。\n" +
                "6. 责任限制与免责\n" +
                "6.1 小贝AI基于概率模型生成内容，可能存在不准确、不完整或过时的情况。我们对生成内容的准确性、可靠性不作任何明示或暗示的担保。\n" +
                "6.2 在适用法律允许的最大范围内，我们对因使用或无法使用本服务所导致的任何间接、偶然、特殊或惩罚性损害不承担责任。\n" +
                "6.3 因不可抗力（如自然灾害、政府行为、网络攻击等）导致的服务中断，我们不承担责任。\n" +
                "7. 未成年人保护\n" +
                "7.1 我们特别关注未成年人（尤其是14周岁以下儿童）的信息保护。未经监护人同意，我们不会收集未成年人个人信息。\n" +
                "7.2 针对母婴场景，如涉及胎儿、新生儿数据分析，父母或监护人应确保输入信息的真实性和合法性，并理解AI分析结果仅作为育儿参考。\n" +
                "8. 协议更新与争议解决\n" +
                "8.1 我们可根据法律法规变化或服务调整修改本协议。修改后的协议将在应用内公示，公示期满后生效。您如不同意修改，应停止使用服务。\n" +
                "8.2 本协议的订立、执行和解释及争议解决均适用中华人民共和国法律。\n" +
                "8.3 因本协议产生的争议，双方应友好协商解决；协商不成的，任何一方可向公司所在地（示例省示例市）有管辖权的人民法院提起诉讼。\n" +
                "9. 其他条款\n" +
                "9.1 本协议构成双方关于小贝AI服务的完整协议，取代之前的所有口头或书面约定。\n" +
                "9.2 如本协议任何条款被认定为无效或不可执行，该条款应视为可分割，不影响其他条款的效力。\n" +
                "9.3 您可通过应用内\"设置-关于-用户协议\"查看本协议最新版本。如有疑问，请联系客服：support@service.example\n" +
                "9.4 本协议自您开始使用之日起默认生效，至您注销账号或我们终止服务之日止。");
    }

    /**
     * Ignores the clicked view and simply finishes the activity, which returns the user to the
     * previous screen.
     */
    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Starts this screen with a plain explicit Intent that carries no extras, so the caller only
     * needs to supply a Context.
     */
    public static void start(Context context) {
        ActivityUtils.startActivity(new Intent(context, XiaoBeiAIAgreementAct.class));
    }
}
