// Stand-in for the maker's navigation SDK (com.didi.hawiinav.core.engine.car): a type the navigation contracts name; no members are called.
package com.didi.hawiinav.core.engine.car;

public class CarEngine {
}
