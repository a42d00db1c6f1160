/*
 * Fixes BaseListener's type parameter to PkgInfo under one named interface.
 */
package draritor

import pkginfo.PkgInfo
import baselistener.BaseListener

interface DrariTor : BaseListener<PkgInfo>
