/*
 * Memberless marker type for the content an IrisDisplayItem can hold.
 */
package app.iris.car

interface IrisDisplayContent
