/*
 * Implements ReportController by passing each setter call and the payload read directly to the
 * wrapped delegate, adding no state or checks of its own.
 */
package db

class ReportControllerWrapper(
    private val delegate: ReportController
) : ReportController {

    override fun setReport(report: Boolean) {
        delegate.setReport(report)
    }

    override val payload: Any?
        get() = delegate.payload

    override fun setReportAllowed(report: Boolean) {
        delegate.setReportAllowed(report)
    }

    override fun setReportEnabled(allowReporting: Boolean) {
        delegate.setReportEnabled(allowReporting)
    }
}
