/*
 * An empty class that carries Kotlin metadata and inherits all of its behaviour from ReportFacade.
 */
package facade;

import kotlin.Metadata;

@Metadata(d1={"jk0/hundredtwentyninedpagjit", "jk0/hundredtwentyninezljaohak"}, d2={}, k=4, mv={1, 9, 0}, xi=49)
public final class ReportFacadeKt extends ReportFacade {}
