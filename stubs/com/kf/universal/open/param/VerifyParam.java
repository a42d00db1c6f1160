// Stand-in for the universal auth SDK's verification request parameters.
package com.kf.universal.open.param;

public class VerifyParam {
}
