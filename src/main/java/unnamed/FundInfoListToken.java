package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Captures the generic list type for Gson.
public class FundInfoListToken extends TypeToken<List<LeverageLimit>>
{
  public FundInfoListToken(AppComponent appComponent)
  {
  }
}
