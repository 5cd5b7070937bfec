// Stands in for the AR scene library's box shape (no registry here serves it): a size, centre and
// rotation in world space.
package com.google.ar.sceneform.collision

import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

class Box {
    var size: Vector3 = Vector3(1f, 1f, 1f)
    var center: Vector3 = Vector3()
    var rotation: Quaternion = Quaternion()
}
