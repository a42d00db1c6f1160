package pkginfo

/** An installed package, as the package listeners receive it. */
class PkgInfo(val packageName: String?)
