/*
 * RxJava function that maps an emitted UserInfo to the result of submitForUser. It calls the API
 * of the presenter's repository, passing the user id as text plus the three strings captured at
 * construction.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class ResultMapper implements Function {
    public final ErrorPresenter2 service;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;


    @Override
    public final Object apply(Object it) {
        ErrorPresenter2 service = this.service;
        String firstArg = this.firstArg;
        String secondArg = this.secondArg;
        String thirdArg = this.thirdArg;
        UserInfo userInfo = (UserInfo) it;

        // The model is read from the presenter on each apply, so the call uses whatever model is
        // current at that moment.
        AccountDataRepository repository = (ErrorDataRepository) service.model;
        // An id of 42 becomes the string "42".
        String userId = String.valueOf(userInfo.id);

        return repository.api.submitForUser(userId, firstArg, secondArg, thirdArg);
    }

    public ResultMapper(ErrorPresenter2 service, String firstArg, String secondArg, String thirdArg) {
        this.service = service;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
}
