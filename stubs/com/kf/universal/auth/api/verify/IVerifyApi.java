// Stand-in for the universal auth SDK's verification API.
package com.kf.universal.auth.api.verify;

public interface IVerifyApi {
}
