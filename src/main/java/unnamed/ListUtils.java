package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public abstract class ListUtils
                    extends  AbstractUtils
{

  /**
   * Collections go through one bulk addAll; other Iterables are copied element by element in
   * order.
   */
  public static <T> void addAll(
                   ArrayList<T> result,
                   Iterable<? extends T> items
               ) {
        // Both arguments are dereferenced here so a null throws before result changes.
        result.getClass();
        items.getClass();
        if( items instanceof Collection ) {
            result.addAll(
                            ( Collection<? extends T> ) items
                          );
        } else {
            for( T item : items ) {
                result.add( item );
            }
        }
  }

    /**
     * Removes the last element of the list.
     *
     * @return the element that has been removed from the end of the list. If the list is empty, returns `null`
     */
    public
    static <T> T removeLastOrNull( AbstractList<T> list ) {
        // Throws on a null list instead of returning null.
        list.getClass();
        return list.isEmpty() ? null :
                          list.remove( list.size() - 1 );
    }


}
