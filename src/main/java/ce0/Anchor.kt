package ce0

/** A point as fractions of an element's width (x) and height (y). */
class Anchor(var x: Float = 0f, var y: Float = 0f)
