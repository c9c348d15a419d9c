/*
 * Defines the Room database class for the consumer data and the chain of schema migrations that
 * upgrades a stored database from version 1 to version 17. Each Migration is a static constant
 * built with a start and an end version. Room can link these constants one after another, so a
 * database stored at version 4 runs 4→5, then 5→6, and so on. Most steps only add columns with
 * ALTER TABLE. The step from 10 to 11 rebuilds two tables, the step from 16 to 17 drops fifteen
 * tables, and two steps run no SQL.
 */
package alrelio.android.consumer.data.roomHelper;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.orhanobut.logger.Logger;
import alrelio.android.consumer.data.roomHelper.serialImei.SerialImeiHelper;

/**
 * Abstract RoomDatabase subclass, so it is never instantiated directly. Callers use its abstract
 * accessor, and the Room builder uses the Migration constants. There is one constant for each
 * adjacent version pair from 1 to 17, so a database stored at any version from 1 to 16 has a path
 * forward.
 */
public abstract class AlrelioRoomDb extends RoomDatabase {
    /**
     * Returns the SerialImeiHelper for this database. The method is abstract, so its body comes
     * from the concrete database implementation and not from this class.
     */
    public abstract SerialImeiHelper getDao();

    /**
     * Version 1 to 2: adds region, country, currency, warranty-brand and verification columns to
     * six tables. In SQLite, ALTER TABLE ADD COLUMN adds one column per statement, so each new
     * column has its own execSQL call.
     */
    public static final Migration migration1To2 = new Migration(1,2) {
        // Room hands the database being upgraded to migrate. The statements run in the order
        // written, and an exception from any execSQL call stops the upgrade at that point.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Debug log through the Logger library. Only the steps from 1 to 7 write such a line;
            // the later steps run without logging.
            Logger.d("Migrating from 1 to 2");

            //UserAddress
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN regionCode TEXT");

            //ServiceRequest
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN RegionCode TEXT");

            //Plans
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CountryID INTEGER DEFAULT 0 NOT NULL");
            // SQLite rejects a NOT NULL column added by ALTER TABLE unless it has a non-null
            // DEFAULT. Plan rows that already exist therefore read CurrencyID 0, the same as
            // CountryID on the line above.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyID INTEGER DEFAULT 0 NOT NULL");
            // The invoice country and currency columns are nullable and have no default. Plans
            // stored before this step hold NULL in them until those rows are written again.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CountryIDForInvoice INTEGER");
            // Nullable like CountryIDForInvoice, so existing rows read NULL here.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyIDForInvoice INTEGER");

            //ActivatedPlans
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN CountryID INTEGER DEFAULT 0 NOT NULL");
            // ProductDetails gets the same country and currency pair as PlanDetail. Both columns
            // are NOT NULL with a default of 0, so existing product detail rows read 0 in each.
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN CurrencyID INTEGER DEFAULT 0 NOT NULL");

            //Product
            database.execSQL("ALTER TABLE Product ADD COLUMN warrantyCheckValid INTEGER DEFAULT 0 NOT NULL");
            // Product and ConsumerProduct receive the same four warranty columns in this step:
            // warrantyBrandID, validForEntireBrand, allowedValues and productList. This keeps
            // matching column names on both tables.
            database.execSQL("ALTER TABLE Product ADD COLUMN warrantyBrandID INTEGER");
            database.execSQL("ALTER TABLE Product ADD COLUMN validForEntireBrand INTEGER");
            database.execSQL("ALTER TABLE Product ADD COLUMN allowedValues TEXT");
            database.execSQL("ALTER TABLE Product ADD COLUMN productList TEXT");

            //ConsumerProduct
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN purchaseCountry TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN warrantyBrandID INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN validForEntireBrand INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN allowedValues TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN productList TEXT");
            // SQLite has no boolean type, so the verification state and the editability and
            // display flags that follow are stored as nullable INTEGER columns. Existing products
            // read NULL in each of them, not 0.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN VerificationStateID INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN VerificationStateMetaID INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN IsUniqueIdEditable INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN IsWarrantyEditable INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN IsDOPEditable INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN DisplayWarrantyStatus INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN Active INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN ShowRaiseClaim INTEGER");
        }
    };

    /**
     * Version 2 to 3: adds the three alternate plan texts to both PlanDetail and ProductDetails,
     * so the two tables keep the same set of these columns, and adds one invoice flag to
     * ConsumerProduct.
     */
    public static final Migration migration2To3 = new Migration(2,3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d("Migrating from 2 to 3");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN AlternatePlanHeader TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN AlternatePlanDisplayName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN AlternatePlanDescription TEXT");

            // These are the same three columns added to PlanDetail just above. The 10 to 11
            // rebuild later copies them by name from both tables, so both tables must have them.
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN AlternatePlanHeader TEXT");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN AlternatePlanDisplayName TEXT");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN AlternatePlanDescription TEXT");

            // Nullable with no default, so products stored before version 3 read NULL for this
            // flag.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN RequiresInvoiceForActivation INTEGER");
        }
    };

    /**
     * Version 3 to 4: the largest additive step. It adds currency code, claim-approval and
     * damage-report requirement columns to ProductDetails and PlanDetail, and pin-code columns to
     * three tables. SQLite raises a duplicate-column error if a table already has a column of the
     * same name, and that error ends the upgrade.
     */
    public static final Migration migration3To4 = new Migration(3,4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d("Migrating from 3 to 4");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN CurrencyCode TEXT");
            // SkipClaimApproval is NOT NULL with a default of 0, so every ProductDetails row
            // present before the upgrade reads 0.
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN SkipClaimApproval INTEGER DEFAULT 0 NOT NULL");

            // These nine Requires columns are added again to PlanDetail below, with the same names
            // and types. The copy statements in the 10 to 11 rebuild select all nine from both
            // tables.
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDateOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresTimeOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresTypeOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresPlaceOfDamage INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDamageDescriptionText INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDamageDescriptionVoice INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresPlaceOfDevice INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresDeviceSwitchingOnStatus INTEGER");
            database.execSQL("ALTER TABLE ProductDetails ADD COLUMN RequiresAlternateNumber INTEGER");


            // The repair counters start at 0 on existing plans. For example, a plan stored at
            // version 3 reads NoOfRepairsAllowed 0 and NoOfRepairsUsed 0 once this step has run.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN NoOfRepairsAllowed INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN NoOfRepairsUsed INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN PlanDisplayInformation TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyCode TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN InsurerName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN BrokerName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN DistributorName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN ResellerName TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN invoiceInstructions TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN HideDialog INTEGER DEFAULT 0 NOT NULL");
            // Unlike its neighbours, RequiresInvoiceForClaim defaults to 1. A plan stored before
            // this step reads 1 here, while HideDialog and SkipClaimApproval read 0.
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresInvoiceForClaim INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN SkipClaimApproval INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN CurrencyCodeForInvoice TEXT");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDateOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresTimeOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresTypeOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresPlaceOfDamage INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDamageDescriptionText INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDamageDescriptionVoice INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresPlaceOfDevice INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresDeviceSwitchingOnStatus INTEGER");
            database.execSQL("ALTER TABLE PlanDetail ADD COLUMN RequiresAlternateNumber INTEGER");

            // The service request display flags are nullable INTEGER columns, so existing requests
            // read NULL.
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN ShowSchedulePickup INTEGER");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN ShowDropOffCenterDetail INTEGER");
            // SQLite compares column names without regard to case. The name pincode here and
            // PinCode in the next two statements do not clash only because each is in a different
            // table.
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN pincode TEXT");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN PinCode TEXT");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN PinCode TEXT");
        }
    };

    /**
     * Version 4 to 5: two nullable text columns on ConsumerProduct. Existing products read NULL in
     * both.
     */
    public static final Migration migration4To5 = new Migration(4,5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d("Migrating from 4 to 5");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN RAM TEXT");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN Colour TEXT");
        }
    };

    /**
     * Version 5 to 6: one column on ConsumerProduct.
     */
    public static final Migration migration5To6 = new Migration(5,6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d("Migrating from 5 to 6");
            // FinishedGoodID is NOT NULL, so it needs its default. Every product already stored
            // reads 0.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN FinishedGoodID INTEGER DEFAULT 0 NOT NULL");
        }
    };

    /**
     * Version 6 to 7: adds request-state selection columns to both Product and ConsumerProduct,
     * and courier and request-state columns to ConsumerServiceRequest.
     */
    public static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.d("Migrating from 6 to 7");
            database.execSQL("ALTER TABLE Product ADD COLUMN AllowRequestStateSelection INTEGER");
            // SQLite reads type names without regard to case, so the type Text gives this column
            // the same TEXT affinity as its twin on ConsumerProduct.
            database.execSQL("ALTER TABLE Product ADD COLUMN AllowedRequestStates Text");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN AllowRequestStateSelection INTEGER");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN AllowedRequestStates TEXT");
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN UpdateCourierDetails INTEGER");
            // Existing service requests read RequestStateID 0 from the default. The courier flag
            // on the line above stays NULL.
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN RequestStateID INTEGER DEFAULT 0 NOT NULL");
        }
    };

     /**
      * Version 7 to 8: one nullable flag on ConsumerServiceRequest.
      */
     public static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nullable with no default, so requests stored before this step read NULL.
            database.execSQL("ALTER TABLE ConsumerServiceRequest ADD COLUMN RaiseRequestAgain INTEGER");
        }
    };

  /**
   * Version 8 to 9 runs no SQL. It only gives Room a registered step across this version number,
   * so the stored version can move on with no table change.
   */
  public static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    /**
     * Version 9 to 10: also an empty migrate. It carries the version forward in the same way as
     * the step before it.
     */
    public static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };

     /**
      * Version 10 to 11: rebuilds PlanDetail and ProductDetails by creating, copying, dropping and
      * renaming. SQLite's ALTER TABLE cannot add or replace a primary key. The new tables declare
      * composite keys: (PlanID, SoldPlanID) for PlanDetail and (ConsumerProductID, SoldPlanID) for
      * ProductDetails.
      */
     public static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates the replacement table under a temporary name so it can exist next to the old
            // one while rows are copied. Group is quoted with backticks because GROUP is an SQL
            // keyword, and the copy below quotes it too. PlanPrice and PriceDifference are the
            // only columns here with a declared DEFAULT.
            database.execSQL("CREATE TABLE IF NOT EXISTS PlanDetail_New (`PlanID` INTEGER NOT NULL, `SoldPlanID` INTEGER NOT NULL, "
                    + "`consumerProductID` INTEGER NOT NULL, `PlanCode` TEXT, `PlanPriceID` INTEGER NOT NULL, "
                    + "`Group` INTEGER NOT NULL, `NoOfRepairsAllowed` INTEGER NOT NULL, `NoOfRepairsUsed` INTEGER NOT NULL, "
                    + "`PlanActivationCode` TEXT, `PlanName` TEXT, `PlanType` TEXT, `Active` INTEGER NOT NULL, "
                    + "`Archived` INTEGER NOT NULL, `CreatedDate` TEXT, `PlanDisplayName` TEXT, `PlanDisplayInformation` TEXT, "
                    + "`PlanHeader` TEXT, `PlanImage` TEXT, `GroupThumbNailImage` TEXT, `PlanDescription` TEXT, "
                    + "`PlanBenefits` TEXT, `PlanPrice` REAL DEFAULT 0 NOT NULL, `CountryID` INTEGER NOT NULL, `CurrencyID` INTEGER NOT NULL, "
                    + "`CurrencyCode` TEXT, `PlanValidity` TEXT, `ValidityDate` TEXT, `TermsAndConditionsLink` TEXT, "
                    + "`Status` INTEGER NOT NULL, `AboutLink` TEXT, `InsurerName` TEXT, `BrokerName` TEXT, `DistributorName` TEXT, "
                    + "`ResellerName` TEXT, `invoiceInstructions` TEXT, `GroupIndex` INTEGER NOT NULL, "
                    + "`DateOfPurchase` TEXT, `AllowPlanCreation` INTEGER NOT NULL, `HideDialog` INTEGER NOT NULL, "
                    + "`RequiresInvoiceForClaim` INTEGER NOT NULL, `selectionStatus` INTEGER NOT NULL, `validationStatus` INTEGER NOT NULL, "
                    + "`PriceDifference` REAL DEFAULT 0 NOT NULL, `ChangeStatus` INTEGER NOT NULL, "
                    + "`PlanReferenceID` INTEGER NOT NULL, `Title` TEXT, `DescriptionText` TEXT, "
                    + "`ButtonText` TEXT, `AlternatePlanHeader` TEXT, `AlternatePlanDisplayName` TEXT, "
                    + "`AlternatePlanDescription` TEXT, `SkipClaimApproval` INTEGER NOT NULL, "
                    + "`consumerServiceRequestId` REAL, `serviceCharge` TEXT, `warrantyConcession` TEXT, "
                    + "`onsiteCharges` TEXT, `loyaltyPointsAmount` TEXT, `premiumCharge` TEXT, "
                    + "`tax` TEXT, `otherCost` TEXT, `ConsumerAmount` TEXT, `Pickup_DropCharges` TEXT, "
                    + "`otherCostRemarks` TEXT, `TotalBilledAmount` TEXT, `other` TEXT, `discount` TEXT, "
                    + "`part` TEXT, `advance` TEXT, `claimAmount` TEXT, `mandatoryDeductible` TEXT, "
                    + "`adminFees` TEXT, `serviceTax` TEXT, `CoveredValue` TEXT, `RefundAmount` TEXT, "
                    + "`deductibleCharges` TEXT, `CountryIDForInvoice` INTEGER, `CurrencyIDForInvoice` INTEGER, "
                    + "`CurrencyCodeForInvoice` TEXT, `RequiresDateOfDamage` INTEGER, `RequiresTimeOfDamage` INTEGER, "
                    + "`RequiresTypeOfDamage` INTEGER, `RequiresPlaceOfDamage` INTEGER, `RequiresDamageDescriptionText` INTEGER, "
                    + "`RequiresDamageDescriptionVoice` INTEGER, `RequiresPlaceOfDevice` INTEGER, `RequiresDeviceSwitchingOnStatus` INTEGER, "
                    + "`RequiresAlternateNumber` INTEGER, PRIMARY KEY(`PlanID`, `SoldPlanID`))");

            // Copies every row from the old PlanDetail. The column list and the SELECT list name
            // the same columns in the same order, and INSERT ... SELECT assigns values by
            // position. If two old rows share a PlanID and SoldPlanID pair, the copy breaks the
            // new primary key and throws. This copy must run before the DROP below, or the old
            // rows are lost.
            database.execSQL("INSERT INTO PlanDetail_New (PlanID, SoldPlanID, consumerProductID, PlanCode, PlanPriceID, "
                            + "`Group`, NoOfRepairsAllowed, NoOfRepairsUsed, PlanActivationCode, PlanName, PlanType, "
                            + "Active, Archived, CreatedDate, PlanDisplayName, PlanDisplayInformation, PlanHeader, "
                            + "PlanImage, GroupThumbNailImage, PlanDescription, PlanBenefits, PlanPrice, CountryID, "
                            + "CurrencyID, CurrencyCode, PlanValidity, ValidityDate, TermsAndConditionsLink, Status, "
                            + "AboutLink, InsurerName, BrokerName, DistributorName, ResellerName, "
                            + "invoiceInstructions, GroupIndex, DateOfPurchase, AllowPlanCreation, "
                            + "HideDialog, RequiresInvoiceForClaim, selectionStatus, validationStatus, "
                            + "PriceDifference, ChangeStatus, PlanReferenceID, Title, DescriptionText, "
                            + "ButtonText, AlternatePlanHeader, AlternatePlanDisplayName, AlternatePlanDescription, "
                            + "SkipClaimApproval, consumerServiceRequestId, serviceCharge, warrantyConcession, "
                            + "onsiteCharges, loyaltyPointsAmount, premiumCharge, tax, otherCost, ConsumerAmount, "
                            + "Pickup_DropCharges, otherCostRemarks, TotalBilledAmount, other, discount, part, "
                            + "advance, claimAmount, mandatoryDeductible, adminFees, serviceTax, "
                            + "CoveredValue, RefundAmount, deductibleCharges , CountryIDForInvoice, "
                            + "CurrencyIDForInvoice, CurrencyCodeForInvoice, RequiresDateOfDamage, "
                            + "RequiresTimeOfDamage, RequiresTypeOfDamage, RequiresPlaceOfDamage, "
                            + "RequiresDamageDescriptionText, RequiresDamageDescriptionVoice, RequiresPlaceOfDevice, "
                            + "RequiresDeviceSwitchingOnStatus, RequiresAlternateNumber ) SELECT "
                            + "PlanID, SoldPlanID, consumerProductID, PlanCode, PlanPriceID, "
                            + "`Group`, NoOfRepairsAllowed, NoOfRepairsUsed, PlanActivationCode, PlanName, PlanType, "
                            + "Active, Archived, CreatedDate, PlanDisplayName, PlanDisplayInformation, PlanHeader, "
                            + "PlanImage, GroupThumbNailImage, PlanDescription, PlanBenefits, PlanPrice, CountryID, "
                            + "CurrencyID, CurrencyCode, PlanValidity, ValidityDate, TermsAndConditionsLink, Status, "
                            + "AboutLink, InsurerName, BrokerName, DistributorName, ResellerName, "
                            + "invoiceInstructions, GroupIndex, DateOfPurchase, AllowPlanCreation, "
                            + "HideDialog, RequiresInvoiceForClaim, selectionStatus, validationStatus, "
                            + "PriceDifference, ChangeStatus, PlanReferenceID, Title, DescriptionText, "
                            + "ButtonText, AlternatePlanHeader, AlternatePlanDisplayName, AlternatePlanDescription, "
                            + "SkipClaimApproval, consumerServiceRequestId, serviceCharge, warrantyConcession, "
                            + "onsiteCharges, loyaltyPointsAmount, premiumCharge, tax, otherCost, ConsumerAmount, "
                            + "Pickup_DropCharges, otherCostRemarks, TotalBilledAmount, other, discount, part, "
                            + "advance, claimAmount, mandatoryDeductible, adminFees, serviceTax, "
                            + "CoveredValue, RefundAmount, deductibleCharges , CountryIDForInvoice, "
                            + "CurrencyIDForInvoice, CurrencyCodeForInvoice, RequiresDateOfDamage, "
                            + "RequiresTimeOfDamage, RequiresTypeOfDamage, RequiresPlaceOfDamage, "
                            + "RequiresDamageDescriptionText, RequiresDamageDescriptionVoice, RequiresPlaceOfDevice, "
                            + "RequiresDeviceSwitchingOnStatus, RequiresAlternateNumber FROM PlanDetail");

            // The old table is dropped only after its rows have been copied out.
            database.execSQL("DROP TABLE PlanDetail");
            // Renaming gives the rebuilt table the original name. It is done after the DROP
            // because the two tables cannot share a name.
            database.execSQL("ALTER TABLE PlanDetail_New RENAME TO PlanDetail");

            // Replacement ProductDetails table with the composite key. planAmount is declared REAL
            // DEFAULT 0 NOT NULL but is missing from the copy's column list. Every copied row
            // therefore gets planAmount 0 from the default.
            database.execSQL("CREATE TABLE IF NOT EXISTS ProductDetails_New (`ConsumerProductID` INTEGER NOT NULL, `SoldPlanID` INTEGER NOT NULL, "
                    + "`PlanID` INTEGER NOT NULL, `CountryID` INTEGER NOT NULL, `CurrencyID` INTEGER NOT NULL, "
                    + "`CurrencyCode` TEXT, `DateOfPurchase` TEXT, `ValidityDate` TEXT, `Status` INTEGER NOT NULL, "
                    + "`NoOfRepairsAllowed` INTEGER NOT NULL, `NoOfRepairsUsed` INTEGER NOT NULL, "
                    + "`PlanName` TEXT, `Provider` TEXT, `PlanHeader` TEXT, `PlanImage` TEXT, "
                    + "`PlanDescription` TEXT, `PlanBenefits` TEXT, `PlanValidity` TEXT, `TermsAndConditionsLink` TEXT, "
                    + "`InsurerName` TEXT, `BrokerName` TEXT, `DistributorName` TEXT, `ResellerName` TEXT, "
                    + "`AboutLink` TEXT, `planAmount` REAL DEFAULT 0 NOT NULL, `HideDialog` INTEGER NOT NULL, "
                    + "`PlanType` TEXT, `invoiceInstructions` TEXT, `AlternatePlanHeader` TEXT, "
                    + "`AlternatePlanDisplayName` TEXT, `AlternatePlanDescription` TEXT, "
                    + "`RequiresInvoiceForClaim` INTEGER NOT NULL, `SkipClaimApproval` INTEGER NOT NULL, "
                    + "`RequiresDateOfDamage` INTEGER, `RequiresTimeOfDamage` INTEGER, `RequiresTypeOfDamage` INTEGER, "
                    + "`RequiresPlaceOfDamage` INTEGER, `RequiresDamageDescriptionText` INTEGER, `RequiresDamageDescriptionVoice` INTEGER, "
                    + "`RequiresPlaceOfDevice` INTEGER, `RequiresDeviceSwitchingOnStatus` INTEGER, `RequiresAlternateNumber` INTEGER, "
                    + "PRIMARY KEY(`ConsumerProductID`, `SoldPlanID`))");

            // Copies the old rows with matching column order on both sides. As with PlanDetail, a
            // repeated (ConsumerProductID, SoldPlanID) pair makes this insert throw.
            database.execSQL("INSERT INTO ProductDetails_New (ConsumerProductID, SoldPlanID, PlanID, CountryID, CurrencyID, "
                    + "CurrencyCode, DateOfPurchase, ValidityDate, Status, NoOfRepairsAllowed, NoOfRepairsUsed, "
                    + "PlanName, Provider, PlanHeader, PlanImage, PlanDescription, PlanBenefits, PlanValidity, "
                    + "TermsAndConditionsLink, InsurerName, BrokerName, DistributorName, ResellerName, AboutLink, "
                    + "HideDialog, PlanType, invoiceInstructions, AlternatePlanHeader, AlternatePlanDisplayName, "
                    + "AlternatePlanDescription, RequiresInvoiceForClaim, SkipClaimApproval, RequiresDateOfDamage, "
                    + "RequiresTimeOfDamage, RequiresTypeOfDamage, RequiresPlaceOfDamage, RequiresDamageDescriptionText, "
                    + "RequiresDamageDescriptionVoice, RequiresPlaceOfDevice, RequiresDeviceSwitchingOnStatus, "
                    + "RequiresAlternateNumber) SELECT ConsumerProductID, SoldPlanID, PlanID, CountryID, CurrencyID, "
                    + "CurrencyCode, DateOfPurchase, ValidityDate, Status, NoOfRepairsAllowed, NoOfRepairsUsed, "
                    + "PlanName, Provider, PlanHeader, PlanImage, PlanDescription, PlanBenefits, PlanValidity, "
                    + "TermsAndConditionsLink, InsurerName, BrokerName, DistributorName, ResellerName, AboutLink, "
                    + "HideDialog, PlanType, invoiceInstructions, AlternatePlanHeader, AlternatePlanDisplayName, "
                    + "AlternatePlanDescription, RequiresInvoiceForClaim, SkipClaimApproval, RequiresDateOfDamage, "
                    + "RequiresTimeOfDamage, RequiresTypeOfDamage, RequiresPlaceOfDamage, RequiresDamageDescriptionText, "
                    + "RequiresDamageDescriptionVoice, RequiresPlaceOfDevice, RequiresDeviceSwitchingOnStatus, "
                    + "RequiresAlternateNumber FROM ProductDetails");

            // The same drop-then-rename order as for PlanDetail: drop the old table after the
            // copy, then move the new one into its name.
            database.execSQL("DROP TABLE ProductDetails");
            database.execSQL("ALTER TABLE ProductDetails_New RENAME TO ProductDetails");
        }
    };


    /**
     * Version 11 to 12: two NOT NULL flags on ConsumerProduct.
     */
    public static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // isRepairAllowed defaults to 1 and isSerialNoEditable to 0. A product stored before
            // this step reads as repair allowed and serial number not editable.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN isRepairAllowed INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN isSerialNoEditable INTEGER DEFAULT 0 NOT NULL");
        }
    };


    /**
     * Version 12 to 13: ConsumerProduct gains date-of-purchase and warranty text columns, and both
     * product tables gain an IMEI-related flag.
     */
    public static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // DopExists is NOT NULL with a default of 0.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN DopExists INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN WarrantyDescription TEXT");
            // This column has DEFAULT 0 but no NOT NULL, and so does its twin on Product. Existing
            // rows read 0, but later inserts can still store NULL in it.
            database.execSQL("ALTER TABLE ConsumerProduct ADD COLUMN DisableAddDeviceByIMEI INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE Product ADD COLUMN DisableAddDeviceByIMEI INTEGER DEFAULT 0");
        }
    };

    /**
     * Version 13 to 14: adds account-linking columns to Consumer.
     */
    public static final Migration migration13To14= new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The four TEXT columns are nullable with no default, so existing consumers read NULL
            // in each.
            database.execSQL("ALTER TABLE Consumer ADD COLUMN openID TEXT");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN externalUserID TEXT");
            // The two INTEGER columns default to 0 but stay nullable. An existing consumer reads
            // entityReferenceID 0 and isConsumerLinked 0.
            database.execSQL("ALTER TABLE Consumer ADD COLUMN entityReferenceID INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN email TEXT");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN externalAccessToken TEXT");
            database.execSQL("ALTER TABLE Consumer ADD COLUMN isConsumerLinked INTEGER DEFAULT 0");
        }
    };

    /**
     * Version 14 to 15: one nullable text column on Banner. Existing banners read NULL.
     */
    public static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Banner ADD COLUMN actionURL TEXT");
        }
    };

    /**
     * Version 15 to 16: adds address location columns to ConsumerAddress.
     */
    public static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN city TEXT");
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN state TEXT");
            // stateId is NOT NULL, so it needs its default: existing addresses read 0. The city
            // and state text columns above stay NULL.
            database.execSQL("ALTER TABLE ConsumerAddress ADD COLUMN stateId INTEGER DEFAULT 0 NOT NULL");
        }
    };

    /**
     * Version 16 to 17: removes fifteen tables together with all their rows, so none of the data
     * stored in them survives this step. This includes tables that earlier steps altered or
     * rebuilt.
     */
    public static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // DROP TABLE is used without IF EXISTS. If any table in this list is missing, its
            // statement throws, and the upgrade stops before the rest of the list.
            database.execSQL("DROP TABLE ClaimIntroduction");
            database.execSQL("DROP TABLE Brand");
            database.execSQL("DROP TABLE Product");
            database.execSQL("DROP TABLE ProductSubCategory");
            database.execSQL("DROP TABLE Notification");
            database.execSQL("DROP TABLE Banner");
            database.execSQL("DROP TABLE PlanDetail");
            database.execSQL("DROP TABLE ConsumerAddress");
            database.execSQL("DROP TABLE ProductDetails");
            database.execSQL("DROP TABLE ConsumerProductDoc");
            database.execSQL("DROP TABLE Document");
            database.execSQL("DROP TABLE UserDocument");
            database.execSQL("DROP TABLE ConsumerServiceRequest");
            database.execSQL("DROP TABLE ConsumerProduct");
            database.execSQL("DROP TABLE Consumer");
        }
    };

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void onPrepare() {

    }
}
