package db

// The web container's types under the names its callers use: one type each.
typealias ValueCallback<T> = ResultCallback<T>
typealias FileChooserParams = FileChooserRequest
typealias ConnectionHandler = CertificateRequest
typealias ResourceRequest = HybridRequest
/**
 * ResourceRequest and Request both name HybridRequest, so either can be passed where the other is
 * expected.
 */
typealias Request = HybridRequest
typealias IWebResourceResponse = WebResponse
