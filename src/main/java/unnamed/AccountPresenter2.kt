package unnamed

class AccountPresenter2(dataManager: ServiceHub) :
    BasePresenter2<AccountView2, ServiceHub>() {
    init{
         // Assigned in init so the base class's dataManager holds the supplied ServiceHub.
         this.dataManager = dataManager
     }

}
