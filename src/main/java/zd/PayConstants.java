/*
 * Integer scene codes grouped under the nested Scene class; the codes are plain constants with no
 * checks here.
 */
package zd;

public class PayConstants {

	public static class Scene {
		public static final int SLIDE_WALLET = 1;          // 侧滑钱包
		public static final int JIE_TU      = 13;

		public static final int KF          = 24;         // 客服付款
		public static final int KF_SEND_ORDER = 28;
		public static final int KF_PRE_PAY  = 36;			// 客服预付款
	}

}
