/*
 * Removes the stored key from the list it receives and passes the changed list to the repository
 * for updating. The list is changed in place. If the key is absent, the list passes through
 * unchanged, and if the key appears more than once only its first occurrence is removed.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class RemoveFromListConsumer
  implements ItemConsumer
{
  public final ItemRemovalPresenter presenter;
  public final String key;
  
  public RemoveFromListConsumer(ItemRemovalPresenter paramItemRemovalPresenter, String paramString)
  {
    this.presenter = paramItemRemovalPresenter;
    this.key = paramString;
  }
  
  @Override
  public final void accept(Object paramObject)
  {
    BaseInteractor localBasePresenter2 = this.presenter;
    String str = this.key;
    paramObject = (List)paramObject;
    Objects.requireNonNull(localBasePresenter2);
    ((List)paramObject).remove(str);
    ((SettingsView2)localBasePresenter2.state).repository.updateItems((List)paramObject);
  }
}
