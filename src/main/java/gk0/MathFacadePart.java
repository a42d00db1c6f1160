package gk0;

/** The part of the gk0 math facade that MathConstants extends. */
public class MathFacadePart {
}
