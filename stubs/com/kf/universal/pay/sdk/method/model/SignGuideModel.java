// Stand-in for the universal pay SDK's sign-guide item of the pay-method list.
package com.kf.universal.pay.sdk.method.model;

public class SignGuideModel {
}
