/*
 * An empty class whose only member is a no-argument constructor.
 */
package drarinor.jamsco.beet.home;

class GalleryPlaceholder
{
  GalleryPlaceholder()
  {
  }
}
