package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * The ledger (GetBalanceSheet, SubmitCrPayment, SubmitDrPayment, GetBalanceSheetPrint) and the party
 * master (GetPartyList, AddPartyInfo, DeleteParty, and GetAccountHolderList: the parties as account
 * holders). One ledger per user, fed by the credits and debits the user submits; amounts are integers.
 */
final class Ledger {

    static void register(Map<String, StandInServer.Endpoint> m) {
        m.put("GetBalanceSheet.php", Ledger::balanceSheet);
        m.put("GetAccountHolderList.php", Ledger::accountHolders);
        m.put("SubmitCrPayment.php", req -> submit(req, "AmountCr", "AmountDr"));
        m.put("SubmitDrPayment.php", req -> submit(req, "AmountDr", "AmountCr"));
        m.put("GetBalanceSheetPrint.php", Ledger::balanceSheetPrint);
        m.put("GetPartyList.php", Ledger::partyList);
        m.put("AddPartyInfo.php", Ledger::addParty);
        m.put("DeleteParty.php", Ledger::deleteParty);
    }

    /** The user's ledger rows. */
    static Object balanceSheet(StandInServer.Req req) {
        return StandInServer.rows("ledger", "UserCode", req.param("id"));
    }

    /** The user's parties under the account-holder names. */
    static Object accountHolders(StandInServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StandInServer.rows("parties", "UserCode", req.param("id"))) {
            JsonObject party = e.getAsJsonObject();
            JsonObject holder = new JsonObject();
            holder.add("bCustomerName", party.get("CustomerName"));
            holder.add("bAccountNo", party.get("AccountNo"));
            holder.add("bFatherName", party.get("FatherName"));
            holder.add("bAddress", party.get("CustomerAddress"));
            holder.add("bMobileNo", party.get("MobileNo"));
            out.add(holder);
        }
        return out;
    }

    /** A credit or debit: the amount goes under its column, the other column is 0. */
    static Object submit(StandInServer.Req req, String amountColumn, String otherColumn) {
        String user = req.param("UserCode");
        String accountNo = req.param("AccountNo");
        JsonObject party = null;
        for (JsonElement e : StandInServer.rows("parties", "UserCode", user)) {
            if (e.getAsJsonObject().get("AccountNo").getAsString().equals(accountNo)) {
                party = e.getAsJsonObject();
            }
        }
        if (party == null) {
            // An error status, so the app shows an error and prints no receipt.
            throw new IllegalArgumentException("Account Not Found !!");
        }
        JsonObject row = new JsonObject();
        row.addProperty("TxnId", StandInServer.nextId("ledger", "TxnId"));
        row.addProperty("UserCode", user);
        row.addProperty("AccountNo", accountNo);
        row.add("CustomerName", party.get("CustomerName"));
        row.addProperty(amountColumn, Integer.parseInt(req.param(amountColumn)));
        row.addProperty(otherColumn, 0);
        row.addProperty("PaymentType", req.param("PaymentType"));
        row.addProperty("Remark", req.param("Remark"));
        row.addProperty("TxnTimeLog", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        StandInServer.table("ledger").add(row);
        return "Payment Submitted Successfully !!";
    }

    /** The user's ledger rows whose day lies from in_date to out_date, both included (y-M-d, unpadded). */
    static Object balanceSheetPrint(StandInServer.Req req) {
        DateTimeFormatter day = DateTimeFormatter.ofPattern("y-M-d");
        LocalDate from = LocalDate.parse(req.param("in_date"), day);
        LocalDate to = LocalDate.parse(req.param("out_date"), day);
        JsonArray out = new JsonArray();
        for (JsonElement e : StandInServer.rows("ledger", "UserCode", req.param("id"))) {
            LocalDate date = LocalDate.parse(e.getAsJsonObject().get("TxnTimeLog").getAsString().substring(0, 10));
            if (!date.isBefore(from) && !date.isAfter(to)) {
                out.add(e);
            }
        }
        return out;
    }

    static Object partyList(StandInServer.Req req) {
        return StandInServer.rows("parties", "UserCode", req.param("id"));
    }

    static Object addParty(StandInServer.Req req) {
        String user = req.param("UserCode");
        String accountNo = req.param("AccountNo");
        for (JsonElement e : StandInServer.rows("parties", "UserCode", user)) {
            if (e.getAsJsonObject().get("AccountNo").getAsString().equals(accountNo)) {
                return "Account No Already Exists !!";
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("CustomerId", String.valueOf(StandInServer.nextId("parties", "CustomerId")));
        row.addProperty("UserCode", user);
        row.addProperty("CustomerName", req.param("CustomerName"));
        row.addProperty("FatherName", req.param("FatherName"));
        row.addProperty("CustomerAddress", req.param("Address"));
        row.addProperty("MobileNo", req.param("MobileNo"));
        row.addProperty("AccountNo", accountNo);
        StandInServer.table("parties").add(row);
        return "Party Added Successfully !!";
    }

    static Object deleteParty(StandInServer.Req req) {
        return StandInServer.remove("parties", "CustomerId", req.param("CustomerId")) > 0 ? "Party Deleted !!" : "Party Not Found !!";
    }
}
