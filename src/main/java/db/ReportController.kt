package db

/** Switches for reporting a page's web errors. */
interface ReportController : PayloadSource {
    /**
     * Each setter takes one flag; implementors decide how the three combine.
     */
    fun setReport(report: Boolean)
    fun setReportAllowed(report: Boolean)
    fun setReportEnabled(allowReporting: Boolean)
}
