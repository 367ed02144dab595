// Stand-in for Facebook Share (facebook-share; the served SDK shares through Facebook's app or web
// page): the share contents the app builds, and ShareDialog, which cannot show here because there is
// no Facebook app on this device (canShow answers false, so callers take their fallback).
// Members: the ones the app calls.
package com.facebook.share

interface Sharer {
    class Result(val postId: String?)
}
