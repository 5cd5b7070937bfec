// Stands in for the AR scene library's anchored node (a renderer, not rebuilt; no registry here
// serves it): a node placed in world space.
package com.google.ar.sceneform;

public class AnchorNode extends Node {
}
