/*
 * Turns a numeric category constant into the subset of animal sheets that belong to it. Each
 * category has a builder method that returns a fresh, hard-coded list of sheet ids. getAnimalSheet
 * picks the list for the requested category and keeps every sheet from App.getSheets() whose id
 * appears in it. One id can sit in several lists, so the same animal can appear under farm,
 * mammals, herbivores and pets at once. getDinosaurs works apart from this: it builds Dinosaur
 * entries directly instead of going through the id lists.
 */
package com.obbetix.animal.sounds.free.babies.utils;

import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.animsounds.App;
import com.obbetix.animal.sounds.free.babies.animsounds.Dinosaur;
import com.obbetix.animal.sounds.free.babies.animsounds.Sheet;

import java.util.ArrayList;
import java.util.List;

public class CategoryIdUtils {

    private CategoryIdUtils() {
    }

    /**
     * Category constants 0 to 12 are the values getAnimalSheet understands; any other value
     * matches none of its branches.
     */
    public static final int ID_FARM_ANIMALS = 0;
    public static final int ID_MAMMALS = 1;
    public static final int ID_CARNIVORES = 2;
    public static final int ID_OMNIVORES = 3;
    public static final int ID_HERBIVORES = 4;
    public static final int ID_PET = 5;
    public static final int ID_WATER_ANIMALS = 6;
    public static final int ID_REPTILES = 7;
    public static final int ID_INSECTS = 8;
    public static final int ID_DINOSAURS = 9;
    public static final int ID_BIRDS = 10;
    public static final int ID_WILD_ANIMALS = 11;
    public static final int ID_ALL_ANIMALS = 12;

    /**
     * Every id builder allocates a new ArrayList on each call, so a caller may modify the result
     * without affecting later calls. The order of ids here has no effect on the order of sheets
     * that getAnimalSheet returns.
     */
    public static List<Integer> farmAnimalsIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(13);
        idList.add(7);
        idList.add(4);
        idList.add(6);
        idList.add(8);
        idList.add(9);
        idList.add(11);
        idList.add(12);
        idList.add(14);
        idList.add(15);
        idList.add(16);
        idList.add(17);
        idList.add(10);
        idList.add(19);
        idList.add(20);
        idList.add(23);
        idList.add(24);
        idList.add(25);
        idList.add(1);
        idList.add(21);
        idList.add(2);
        idList.add(22);
        idList.add(3);
        idList.add(18);
        idList.add(5);
        return idList;
    }

    /**
     * A repeated id, such as 4 in this list, changes nothing, because getAnimalSheet only tests
     * membership and still adds each sheet at most once.
     */
    public static List<Integer> mammalsIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(35);
        idList.add(4);
        idList.add(37);
        idList.add(39);
        idList.add(41);
        idList.add(42);
        idList.add(26);
        idList.add(28);
        idList.add(1);
        idList.add(31);
        idList.add(33);
        idList.add(3);
        idList.add(36);
        idList.add(4);
        idList.add(38);
        idList.add(70);
        idList.add(40);
        idList.add(43);
        idList.add(27);
        idList.add(29);
        idList.add(30);
        idList.add(32);
        idList.add(34);
        return idList;
    }

    public static List<Integer> carnivoresIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(44);
        idList.add(45);
        idList.add(42);
        idList.add(46);
        idList.add(47);
        idList.add(48);
        idList.add(37);
        idList.add(49);
        idList.add(30);
        idList.add(39);
        idList.add(50);
        idList.add(51);
        idList.add(52);
        idList.add(53);
        idList.add(32);
        idList.add(54);
        return idList;
    }

    public static List<Integer> omnivoresIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(47);
        idList.add(70);
        idList.add(6);
        idList.add(26);
        idList.add(66);
        idList.add(64);
        idList.add(62);
        idList.add(60);
        idList.add(58);
        idList.add(6);
        idList.add(69);
        idList.add(68);
        idList.add(67);
        idList.add(65);
        idList.add(63);
        idList.add(61);
        idList.add(59);
        idList.add(57);
        idList.add(55);
        return idList;
    }

    public static List<Integer> herbivoresIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(58);
        idList.add(84);
        idList.add(82);
        idList.add(80);
        idList.add(79);
        idList.add(77);
        idList.add(75);
        idList.add(35);
        idList.add(27);
        idList.add(74);
        idList.add(73);
        idList.add(71);
        idList.add(28);
        idList.add(29);
        idList.add(83);
        idList.add(81);
        idList.add(36);
        idList.add(78);
        idList.add(76);
        idList.add(8);
        idList.add(38);
        idList.add(43);
        idList.add(33);
        idList.add(72);
        idList.add(4);
        return idList;
    }

    public static List<Integer> wildIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(21);
        idList.add(17);
        idList.add(66);
        idList.add(33);
        idList.add(42);
        idList.add(60);
        idList.add(38);
        idList.add(35);
        idList.add(55);
        idList.add(50);
        idList.add(72);
        idList.add(27);
        idList.add(69);
        idList.add(36);
        idList.add(49);
        idList.add(29);
        idList.add(32);
        idList.add(81);
        idList.add(76);
        idList.add(54);
        idList.add(39);
        idList.add(47);
        return idList;
    }

    /**
     * Covers ids 1 through 128 inclusive, which also takes in the contiguous dinosaur range (98 to
     * 107) and bird range (108 to 128); a sheet with an id outside 1 to 128 is left out of this
     * category.
     */
    public static List<Integer> allAnimalsIds() {
        List<Integer> idList = new ArrayList<>();
        for (int i = 1; i <= 128; i++) {
            idList.add(i);
        }
        return idList;
    }

    public static List<Integer> petIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(9);
        idList.add(88);
        idList.add(85);
        idList.add(40);
        idList.add(10);
        idList.add(86);
        idList.add(87);
        idList.add(89);
        idList.add(41);
        idList.add(7);
        idList.add(4);
        return idList;
    }

    public static List<Integer> waterAnimalsIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(31);
        idList.add(90);
        idList.add(91);
        idList.add(34);
        idList.add(92);
        return idList;
    }

    public static List<Integer> reptilesIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(6);
        idList.add(48);
        idList.add(53);
        idList.add(93);
        idList.add(89);
        return idList;
    }

    public static List<Integer> insectsIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(95);
        idList.add(96);
        idList.add(97);
        idList.add(94);
        idList.add(16);
        return idList;
    }

    public static List<Integer> dinosaursIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(98);
        idList.add(99);
        idList.add(100);
        idList.add(101);
        idList.add(102);
        idList.add(103);
        idList.add(104);
        idList.add(105);
        idList.add(106);
        idList.add(107);
        return idList;
    }

    public static List<Integer> birdsIds() {
        List<Integer> idList = new ArrayList<>();
        idList.add(108);
        idList.add(109);
        idList.add(110);
        idList.add(111);
        idList.add(112);
        idList.add(113);
        idList.add(114);
        idList.add(115);
        idList.add(116);
        idList.add(117);
        idList.add(118);
        idList.add(119);
        idList.add(120);
        idList.add(121);
        idList.add(122);
        idList.add(123);
        idList.add(124);
        idList.add(125);
        idList.add(126);
        idList.add(127);
        idList.add(128);
        return idList;
    }

    /**
     * Unlike the id builders, this returns ready-made Dinosaur objects in a fixed order, each
     * built from a display name, a drawable resource and a lowercase string equal to the name.
     */
    public static List<Dinosaur> getDinosaurs() {
        List<Dinosaur> list = new ArrayList<>();
        list.add(new Dinosaur("Ankylosaurus", R.drawable.ankylosaurus, "ankylosaurus"));
        list.add(new Dinosaur("Spinosaurus", R.drawable.spinosaurus, "spinosaurus"));
        list.add(new Dinosaur("Irritator", R.drawable.irritator, "irritator"));
        list.add(new Dinosaur("Brachiosaurus", R.drawable.brachiosaurus, "brachiosaurus"));
        list.add(new Dinosaur("Albertosaurus", R.drawable.albertosaurus, "albertosaurus"));
        list.add(new Dinosaur("Achelousaurus", R.drawable.achelousaurus, "achelousaurus"));
        list.add(new Dinosaur("Abelisaurus", R.drawable.abelisaurus, "abelisaurus"));
        list.add(new Dinosaur("Tyrannosaurus", R.drawable.tyrannosaurus, "tyrannosaurus"));
        list.add(new Dinosaur("Pterodactyl", R.drawable.pterodactyl, "pterodactyl"));
        list.add(new Dinosaur("Compsognathus", R.drawable.compsognathus, "compsognathus"));
        return list;
    }

    public static List<Sheet> getAnimalSheet(int categoryId) {
        List<Sheet> sheetList = new ArrayList<>();
        // Sheets come from the application-wide list, and their order there decides the order of
        // the result.
        List<Sheet> sheets = App.getSheets();
        // Starts as an empty list, so an unknown categoryId falls through the whole chain and
        // yields an empty result instead of failing on a null list.
        List<Integer> integerList = new ArrayList<>();
        if (categoryId == ID_FARM_ANIMALS) integerList = farmAnimalsIds();
        else if (categoryId == ID_MAMMALS) integerList = mammalsIds();
        else if (categoryId == ID_CARNIVORES) integerList = carnivoresIds();
        else if (categoryId == ID_OMNIVORES) integerList = omnivoresIds();
        else if (categoryId == ID_HERBIVORES) integerList = herbivoresIds();
        else if (categoryId == ID_PET) integerList = petIds();
        else if (categoryId == ID_WATER_ANIMALS) integerList = waterAnimalsIds();
        else if (categoryId == ID_REPTILES) integerList = reptilesIds();
        else if (categoryId == ID_INSECTS) integerList = insectsIds();
        else if (categoryId == ID_DINOSAURS) integerList = dinosaursIds();
        else if (categoryId == ID_BIRDS) integerList = birdsIds();
        else if (categoryId == ID_WILD_ANIMALS) integerList = wildIds();
        else if (categoryId == ID_ALL_ANIMALS) integerList = allAnimalsIds();
        // Filtering walks the sheets rather than the ids, so each sheet appears at most once and
        // an id with no matching sheet is simply skipped. List.contains is a linear scan, so the
        // cost is sheets times ids; for example, 128 sheets checked against the 25 farm ids is up
        // to 3200 comparisons.
        for (Sheet sheet : sheets) {
            if (integerList.contains(sheet.getId())) {
                sheetList.add(sheet);
            }
        }
        return sheetList;
    }
}
