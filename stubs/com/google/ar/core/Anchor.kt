// Stands in for the AR services library's anchor (a device service, not rebuilt; no registry here
// serves it): a fixed pose in the world that the scene is placed on.
package com.google.ar.core

class Anchor(val pose: Pose)
