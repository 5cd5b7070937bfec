// Stands in for the AR scene library's frame time (a renderer, not rebuilt; no registry here serves
// it): the time of one scene update, which the stand-in's scene never makes.
package com.google.ar.sceneform;

public class FrameTime {
}
