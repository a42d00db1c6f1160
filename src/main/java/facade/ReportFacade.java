package facade;

/** The report facade; its Kotlin file facade ReportFacadeKt adds nothing to it. */
public class ReportFacade {
}
